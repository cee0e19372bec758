/*
 * Fills one list row per rebate record, showing its order number, amount, remark and the last
 * space-separated part of its time. The remark view is bound in a fixed order: clear the click
 * listener, set the text, then post a check. The check runs once the view is laid out, because
 * layout may be null before that.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.ReappearanceRecordResp

import java.util.concurrent.TimeUnit

class ReappearanceRecordAdapter (context: Context, dataList: List<ReappearanceRecordResp.RebateLogBean.HeaderBean>) : CommonAdapter<ReappearanceRecordResp.RebateLogBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_reappearance_record
    }

    override fun convert(holder: CommonViewHolder, t: ReappearanceRecordResp.RebateLogBean.HeaderBean, position: Int) {

        holder.setTvText(R.id.tvNum, t.order_sn)
        holder.setTvText(R.id.tvPrice, t.money)
        val tv_desc = holder.getView<TextView>(R.id.tvResult)
        tv_desc.text = t.remark
        tv_desc.setOnClickListener(null)
        // When the text is cut off, a click shows the full text in a dialog
        tv_desc.post(object : Runnable {
            override fun run() {
                val layout = tv_desc.layout
                if (layout != null && layout.lineCount > 0) {
                    // An ellipsis count above zero on the last line means the remark is cut off.
                    val lines = layout.getEllipsisCount(layout.lineCount - 1)
                    if (lines > 0) {
                        // throttleFirst keeps only the first click in each one-second window, so
                        // rapid taps open one dialog.
                        RxView.clicks(tv_desc)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe{
                                    DialogCancelConfirm.Builder(mContext)
                                            .setMessage(t.remark)
                                            .build().show()
                                }
                    }
                }
            }
        })

        val times = t.rt.split(" ")
        // A time ending in a space shows empty text, since the last piece is then empty.
        holder.setTvText(R.id.tvTime, times[times.size-1])
    }
}
