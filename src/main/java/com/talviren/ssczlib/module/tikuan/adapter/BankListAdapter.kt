/*
 * Draws a bank list whose rows show a bank name and a radio-style indicator, lit only on the row
 * whose holder position equals selecterIndex. The selection starts from
 * BankListDialogFragment.getSelectorIndex() when the adapter is built, and clickItem moves it.
 */
package com.talviren.ssczlib.module.tikuan.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.BankNameAndCode
import com.talviren.ssczlib.module.tikuan.dialog.BankListDialogFragment

class BankListAdapter(data:List<BankNameAndCode>): BaseQuickAdapter<BankNameAndCode, BaseViewHolder>(R.layout.s_item_bank_list,data)
{
    var selecterIndex = BankListDialogFragment.getSelectorIndex()

    override fun convert(helper: BaseViewHolder?, item: BankNameAndCode?)
    {
        helper!!.setText(R.id.tvBankName,item!!.bankName)
        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        if (selecterIndex == helper.position)
        {
            ivStatus.setImageResource(R.drawable.radio_button_on)
        }
        else
        {
            ivStatus.setImageResource(R.drawable.radio_button_off)
        }
    }

    fun clickItem(mSelecterIndex:Int)
    {
        if (selecterIndex == mSelecterIndex)
        {
            return
        }
        selecterIndex = mSelecterIndex
        // A full redraw clears the old row's indicator as well as lighting the new one, and a
        // repeated click on the same row skips it.
        notifyDataSetChanged()
    }
}
