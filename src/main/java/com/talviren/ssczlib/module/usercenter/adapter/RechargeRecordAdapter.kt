/*
 * Fills one list row per recharge record with its order number, amount, status, channel and the
 * last space-separated part of its time. An empty channel is replaced by fixed fallback text.
 * Unlike the rebate adapter, this one clears the old click listener inside the posted runnable. A
 * recycled row therefore keeps its earlier listener until that runnable runs after layout.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.RechargeRecordResp

import java.util.concurrent.TimeUnit

class RechargeRecordAdapter (context: Context, dataList: List<RechargeRecordResp.PayLogBean.HeaderBean>) : CommonAdapter<RechargeRecordResp.PayLogBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_recharge_record
    }

    override fun convert(holder: CommonViewHolder, t: RechargeRecordResp.PayLogBean.HeaderBean, position: Int) {

        holder.setTvText(R.id.tvNum, t.order_sn)
        holder.setTvText(R.id.tvPrice, t.money)
        holder.setTvText(R.id.tvState, t.status)
        val times = t.rt.split(" ")
        // split always returns at least one piece, so the last index is never negative.
        holder.setTvText(R.id.tvTime, times[times.size-1])

        val tv_desc = holder.getView<TextView>(R.id.tvDesc)
        // StringUtils.isEmpty decides the fallback, but the dialog below shows t.channel itself,
        // not the fallback.
        tv_desc.text = if (StringUtils.isEmpty(t.channel)) "无" else t.channel
        // When the text is cut off, a click shows the full text in a dialog
        tv_desc.post(object : Runnable {
            override fun run() {
                val layout = tv_desc.layout
                tv_desc.setOnClickListener(null)
                // layout is null until the view has been laid out, and lineCount > 0 keeps the
                // index lineCount - 1 valid.
                if (layout != null && layout.lineCount > 0) {
                    val lines = layout.getEllipsisCount(layout.lineCount - 1)
                    if (lines > 0) {
                        RxView.clicks(tv_desc)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe{
                                    DialogCancelConfirm.Builder(mContext)
                                            .setMessage(t.channel)
                                            .build().show()
                                }
                    }
                }
            }
        })

    }
}
