/*
 * Shows a message with a single button that closes the dialog. The message sits in the companion
 * object, not in the instance: newInstance writes it and onViewCreated reads it. Since every
 * instance shares that one value, a dialog whose view is made after a later newInstance call shows
 * the later text.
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

class TiShiDialogFragment : DialogFragment() {




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_dialog_ti_shi, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvContent : TextView = requireView().findViewById(R.id.tvContent)
        // Reads the shared text at view creation, so a recreated dialog shows the latest value
        // set.
        tvContent.text = contentStr

        val textView : TextView = requireView().findViewById(R.id.tvQueDing)
        textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager!!.defaultDisplay.getMetrics(dm)
            dialog!!.window.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Stays empty until newInstance or setContentStr is called, and then an empty message is
         * shown.
         */
        private var contentStr:String = ""

        fun getContentStr(): String {
            return contentStr
        }

        fun setContentStr(ss: String) {
            TiShiDialogFragment.contentStr = ss
        }

        /**
         * The content goes into the shared static field, so the returned instance holds no text of
         * its own.
         */
        fun newInstance(content: String): TiShiDialogFragment {
            val tiShiDialogFragment = TiShiDialogFragment()
            TiShiDialogFragment.setContentStr(content)
            return tiShiDialogFragment
        }
    }
}
