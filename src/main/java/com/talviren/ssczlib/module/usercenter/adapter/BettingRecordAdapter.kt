/*
 * Fills one list row per betting record from a fixed item layout, copying its fields into text
 * views and keeping only the last space-separated part of its time. On each bind, any old click
 * listener is dropped from the name view. A posted check then runs after layout and, if the last
 * line is ellipsized, attaches a throttled click that opens a dialog with the full item text.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.BettingRecordResp

import java.util.concurrent.TimeUnit

class BettingRecordAdapter (context: Context, dataList: List<BettingRecordResp.BetLogBean.HeaderBean>) : CommonAdapter<BettingRecordResp.BetLogBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_betting_record
    }

    override fun convert(holder: CommonViewHolder, t: BettingRecordResp.BetLogBean.HeaderBean, position: Int) {

        holder.setTvText(R.id.tvNum, t.period)
        holder.setTvText(R.id.tvPrice, t.money)
        holder.setTvText(R.id.tvOdds, t.rate)
        holder.setTvText(R.id.tvIsGold, t.hit)
        holder.setTvText(R.id.tvGoldMoney, t.hit_money)

        val times = t.rt.split(" ")
        // split always gives at least one piece, so the last index is valid: "a b" shows "b", and
        // text without a space shows whole.
        holder.setTvText(R.id.tvTime, times[times.size-1])

        val tv_item = holder.getView<TextView>(R.id.tvName)
        tv_item.text = t.item
        // Recycled rows may still carry a listener from an earlier item.
        tv_item.setOnClickListener(null)
        // When the text is cut off, a click shows the full text in a dialog
        tv_item.post(object : Runnable {
            override fun run() {
                val layout = tv_item.layout
                if (layout != null && layout.lineCount > 0) {
                    val lines = layout.getEllipsisCount(layout.lineCount - 1)
                    if (lines > 0) {
                        RxView.clicks(tv_item)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe{
                                    DialogCancelConfirm.Builder(mContext)
                                            .setMessage(t.item).build().show()
                                }
                    }
                }
            }
        })
    }
}
