/*
 * Shows a question with confirm and cancel buttons. The text and the confirm callback are set per
 * instance by newInstance and are not saved in the instance state. Confirm calls the callback and
 * then closes the dialog, while cancel only closes it.
 */
package com.talviren.ssczlib.module.tikuan.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talviren.ssczlib.R
import com.talviren.commonlib.kotlin.requireView

class TiShiQDAndQXFragment : DialogFragment() {

    var contentStr:String = ""
    /**
     * Set only by newInstance; onViewCreated checks it before any view is filled.
     */
    lateinit var clickSureCallBack:ClickSureCallBack

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_dialog_qd_qx, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog the system recreated has neither the question nor what to do on confirm, so
        // it closes.
        if (!::clickSureCallBack.isInitialized) return dismiss()
        val tvContent : TextView = requireView().findViewById(R.id.tvContent)
        tvContent.text = contentStr

        val tvQueDing : TextView = requireView().findViewById(R.id.tvQueDing)
        tvQueDing.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The callback runs before dismiss, so it still sees the dialog attached.
                clickSureCallBack.clickSure()
                dismiss()
            }
        })

        val tvQuXiao : TextView = requireView().findViewById(R.id.tvQuXiao)
        tvQuXiao.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

    /**
     * Uses the fragment's own fragmentManager with an empty tag, which is set only while the
     * fragment is attached to a manager.
     */
    fun show() {
        show(fragmentManager, "")
    }


    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager!!.defaultDisplay.getMetrics(dm)
            // 95% of the screen width, for example 720 px gives 684 px, with the height wrapping
            // the content.
            dialog!!.window.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {

        fun newInstance(content: String, clickSureCallBack:ClickSureCallBack) : TiShiQDAndQXFragment {
            val tiShiDialogFragment = TiShiQDAndQXFragment()
            tiShiDialogFragment.contentStr = content
            tiShiDialogFragment.clickSureCallBack = clickSureCallBack
            return tiShiDialogFragment
        }
    }

    /**
     * Implemented by the caller to act when the user confirms; cancel never calls it.
     */
    interface ClickSureCallBack{
        fun clickSure()
    }

}
