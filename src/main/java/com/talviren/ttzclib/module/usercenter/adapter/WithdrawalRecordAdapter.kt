/*
 * Fills one row of a withdrawal-record list: account, formatted amount, status, result text and
 * time. After layout, the result view's last line is checked for ellipsis. Only when the text is
 * cut off does it get a click, throttled to one per second, that shows the full info in a dialog.
 */
package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.usercenter.WithdrawalRecordResp

import java.util.concurrent.TimeUnit

class WithdrawalRecordAdapter(context: Context, dataList: List<WithdrawalRecordResp>) :
    CommonAdapter<WithdrawalRecordResp>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_withdrawal_record
    }

    override fun convert(holder: CommonViewHolder, t: WithdrawalRecordResp, position: Int) {
        holder.setTvText(R.id.tvNum, t.account)
        // amount is passed through the money formatter, unlike the raw strings for account and
        // status.
        holder.setTvText(R.id.tvPrice, StringUtils.formatMoney(t.amount))
        holder.setTvText(R.id.tvState, t.status)
        holder.setTvText(R.id.tvResult, t.info)
        val result = holder.getView<TextView>(R.id.tvResult)

        result.text = t.info
        // Removes a click handler a recycled row may still carry, so only truncated results
        // respond to taps.
        result.setOnClickListener(null)
        // When the result is ellipsized, a click shows the full text in a dialog
        result.post(object : Runnable {
            // Deferred with post because the line layout exists only after the new text is
            // measured; a null layout skips the check.
            override fun run() {
                val layout = result.layout
                if (layout != null) {
                    val lines = result.layout.lineCount
                    if (lines > 0) {
                        // Ellipsis shows on the last line, so a nonzero count there means the
                        // result text did not fit.
                        val ellipsisCount = layout.getEllipsisCount(lines - 1)
                        if (ellipsisCount > 0) {
                            // The first click opens the dialog, and further clicks in the next
                            // second are ignored.
                            RxView.clicks(result).throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe {
                                    DialogCancelConfirm.Builder(mContext)
                                        .setMessage(t.info).build().show()
                                }

                        }
                    }
                }
            }

        })
        // An actionTime of 0 is shown as "-"; other values are formatted as HH:mm.
        holder.setTvText(
            R.id.tvTime,
            if (t.actionTime == 0) "-" else DateUtils.int2Str(t.actionTime, "HH:mm")
        )
    }
}
