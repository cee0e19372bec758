/*
 * Shows the banks from TiKuanActivity.bankList in a dialog, and picking one writes its name into a
 * TextView owned by the caller, shows or hides the caller's other-bank RelativeLayout, and closes
 * the dialog. The two views come from getInstance, or from the parent fragment's view when they
 * are unset at onViewCreated. The last picked position is kept in the companion object, so it is
 * shared by every instance and outlives each dialog.
 */
package com.talviren.ssczlib.module.tikuan.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.BankNameAndCode
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.tikuan.adapter.BankListAdapter
import com.talviren.commonlib.kotlin.requireView

/**
 * 银行弹框选择
 */
class BankListDialogFragment : DialogFragment() {

    /**
     * Receives the picked bank name; set by getInstance, or looked up by id in onViewCreated when
     * still unset.
     */
    private lateinit var textView: TextView
    private lateinit var rlOtherBank: RelativeLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_dialog_fragment_bank_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog the system recreated takes both views from the add-card dialog it was shown in.
        if (!::textView.isInitialized) parentFragment!!.requireView().let {
            textView = it.findViewById(R.id.tvBank)
            rlOtherBank = it.findViewById(R.id.rlOtherBank)
        }
        val bankListRecyclerView: RecyclerView = requireView().findViewById(R.id.rvBankList)

        bankListRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter reads the list held statically by TiKuanActivity, so the dialog shows
        // whatever that list holds when the view is made.
        val mAdapter = BankListAdapter(TiKuanActivity.bankList)
        requireView().findViewById<RecyclerView>(R.id.rvBankList).adapter = mAdapter
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = adapter.getItem(position) as BankNameAndCode
                // An entry counts as the other-bank choice if either its code is "-1" or its name
                // is 其它银行, so an entry with code "-1" and any name still shows rlOtherBank.
                if (item!!.bankCode == "-1" || item!!.bankName =="其它银行") {//其它银行 选项
                    rlOtherBank.visibility = View.VISIBLE
                } else {
                    rlOtherBank.visibility = View.GONE
                }
                textView.text = item.bankName
                mAdapter.clickItem(position)
                // Stored statically so callers can read the choice through getSelectorIndex after
                // this instance is gone.
                selectorIndex = position
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager!!.defaultDisplay.getMetrics(dm)
            // The dialog takes 95% of the screen width, for example 1080 px gives 1026 px, and its
            // height wraps the content.
            dialog!!.window.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    companion object {
        /**
         * Starts at 0 and is changed only by an item click or setSelectorIndex.
         */
        private var selectorIndex = 0 //记录 上一次点击的位置

        fun getSelectorIndex(): Int {
            return selectorIndex
        }

        fun setSelectorIndex(selectorIndex: Int) {
            BankListDialogFragment.selectorIndex = selectorIndex
        }

        fun getInstance(textView: TextView, rlOtherBank:RelativeLayout):BankListDialogFragment{
            val bankListDialogFragment = BankListDialogFragment()
            bankListDialogFragment.textView = textView
            bankListDialogFragment.rlOtherBank = rlOtherBank
            return bankListDialogFragment
        }
    }

}
