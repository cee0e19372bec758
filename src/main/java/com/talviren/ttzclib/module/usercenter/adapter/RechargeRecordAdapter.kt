/*
 * Fills one row of a recharge-record list: id, amount, status, time and a description. An empty
 * info string shows "无". After the view is laid out, the description's last line is checked for
 * ellipsis. Only a truncated description gets a throttled click that opens a dialog with the full
 * info text.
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
import com.talviren.ttzclib.entity.usercenter.RechargeRecordResp

import java.util.concurrent.TimeUnit

class RechargeRecordAdapter(context: Context, dataList: List<RechargeRecordResp>) :
    CommonAdapter<RechargeRecordResp>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recharge_record
    }

    override fun convert(holder: CommonViewHolder, t: RechargeRecordResp, position: Int) {
        // These fields go to the views as they come; only the time and description are
        // transformed.
        holder.setTvText(R.id.tvNum, t.rechargeId)
        holder.setTvText(R.id.tvPrice, t.amount)
        holder.setTvText(R.id.tvState, t.status)
        // A rechargeTime of 0 shows "-"; any other value is formatted as HH:mm.
        holder.setTvText(
            R.id.tvTime,
            if (t.rechargeTime == 0) "-" else DateUtils.int2Str(t.rechargeTime, "HH:mm")
        )
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        tvDesc.text = if (StringUtils.isEmpty(t.info)) "无" else t.info
        // Clears any click handler left from the item this recycled view showed before. Otherwise
        // a description that fits could still open the previous item's dialog.
        tvDesc.setOnClickListener(null)

        // When the description is ellipsized, a click shows the full text in a dialog
        tvDesc.post(object : Runnable {
            // Runs after the post so the TextView has measured its new text; before that layout
            // can be null and the check is skipped.
            override fun run() {
                val layout = tvDesc.layout
                if (layout != null) {
                    val lines = tvDesc.layout.lineCount
                    if (lines > 0) {
                        // The last visible line carries the ellipsis when text is cut off, so a
                        // count above zero means the text is truncated.
                        val ellipsisCount = layout.getEllipsisCount(lines - 1)
                        if (ellipsisCount > 0) {
                            // throttleFirst passes the first click and drops any others within one
                            // second, so a quick double tap opens only one dialog.
                            RxView.clicks(tvDesc).throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe {
                                    DialogCancelConfirm.Builder(mContext)
                                        .setMessage(t.info).build().show()
                                }

                        }
                    }
                }
            }

        })
    }
}
