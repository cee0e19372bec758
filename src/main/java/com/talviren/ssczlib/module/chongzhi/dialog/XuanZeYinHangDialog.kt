/*
 * Bottom-sheet dialog for choosing a bank from a list and confirming the choice. newInstance
 * supplies the banks and a callback. onViewCreated preselects the first bank, binds the close and
 * confirm buttons, and fills the list through CZXuanZeBankAdapter, where each tap updates both the
 * highlighted row and selectBank. onStart sizes the window to full screen width, anchors it at the
 * bottom and sets the list to half the screen height. The confirm button only reports selectBank
 * to the callback and does not dismiss the dialog.
 */
package com.talviren.ssczlib.module.chongzhi.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.module.chongzhi.adapter.CZXuanZeBankAdapter
import com.talviren.commonlib.kotlin.requireView

class XuanZeYinHangDialog : DialogFragment() {
    /**
     * Set only by newInstance, and it must be non-empty, since onViewCreated reads its first
     * element.
     */
    private lateinit var banks: List<PayTransfer.BanksBean>
    private lateinit var clickSureCallBack: ClickSureCallBack
    /**
     * Kept in step with the adapter's choiseIndex: both start at index 0, and each tap sets both
     * to the tapped position.
     */
    private lateinit var selectBank: PayTransfer.BanksBean

    /**
     * banks and the callback are plain fields, not fragment arguments. A fragment recreated by the
     * system has them uninitialized, so it closes.
     */
    companion object {
        fun newInstance(
            banks: List<PayTransfer.BanksBean>,
            clickSureCallBack: ClickSureCallBack
        ): XuanZeYinHangDialog {
            val mDialog = XuanZeYinHangDialog()
            mDialog.banks = banks
            mDialog.clickSureCallBack = clickSureCallBack
            return mDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame, the layout's own background and the window settings made in onStart
        // decide how the dialog looks.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.s_dialog_xuanze_yinhang, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::banks.isInitialized) return dismiss()
        selectBank = banks[0]
        requireView().findViewById<TextView>(R.id.btnNext).text = "完成"
        requireView().findViewById<TextView>(R.id.btnNext).setOnClickListener {
            // Sends whichever bank is selected at the moment of the tap; closing the dialog is
            // left to the caller.
            clickSureCallBack.clickCallBack(selectBank)
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.rvBanks).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val mAdapter = CZXuanZeBankAdapter(banks)
        // The highlight and selectBank are both driven by the tapped position, so the bank that is
        // confirmed is the one shown as ticked.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setChoIndex(position)
            selectBank = adapter.getItem(position) as PayTransfer.BanksBean
        }
        requireView().findViewById<RecyclerView>(R.id.rvBanks).adapter = mAdapter

    }

    override fun onStart() {
        // Runs on every start of the fragment, reapplying the window size, the list height and the
        // backgrounds each time.
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            dialog.window!!.setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
            // On a display 1920 pixels tall, the bank list is set to 960 pixels however many banks
            // it holds, and it scrolls within that height.
            requireView().findViewById<RecyclerView>(R.id.rvBanks).layoutParams.height =
                (dm.heightPixels.toDouble() * 0.5).toInt()
            // The window is pinned to the bottom of the screen and filled with s_dialog_bg, while
            // the content root gets the sheet's own background.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.s_dialog_bg)))
            requireView().findViewById<LinearLayout>(R.id.mRootView)
                .setBackgroundResource(R.drawable.s_xz_bank_dialog_bg)
        }
    }


    /**
     * Implemented by whoever calls newInstance, and it is the only way the dialog hands back a
     * chosen bank.
     */
    interface ClickSureCallBack {
        fun clickCallBack(selectBank: PayTransfer.BanksBean)
    }
}
