package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.WithdrawalRecordResp

import java.util.concurrent.TimeUnit

class WithdrawalRecordAdapter(context: Context, dataList: List<WithdrawalRecordResp.WithdrawLogBean.HeaderBean>) :
        CommonAdapter<WithdrawalRecordResp.WithdrawLogBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_withdrawal_record
    }

    /**
     * Binds order number, amount, status, remark and time. The remark gets a full-text dialog only
     * when it was ellipsized.
     */
    override fun convert(holder: CommonViewHolder, t: WithdrawalRecordResp.WithdrawLogBean.HeaderBean, position: Int) {

        holder.setTvText(R.id.tvNum, t.order_sn)
        holder.setTvText(R.id.tvPrice, t.money)
        holder.setTvText(R.id.tvState, t.status)
        val tv_desc = holder.getView<TextView>(R.id.tvResult)
        tv_desc.text = t.remark
        tv_desc.setOnClickListener(null)
        // When the text is cut off, a click shows the full text in a dialog
        tv_desc.post(object : Runnable {
            override fun run() {
                val layout = tv_desc.layout
                if (layout != null && layout.lineCount > 0) {
                    // Ellipsizing affects the last line, so its ellipsis count alone tells whether
                    // the remark was cut.
                    val lines = layout.getEllipsisCount(layout.lineCount - 1)
                    if (lines > 0) {
                        RxView.clicks(tv_desc)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe {
                                    DialogCancelConfirm.Builder(mContext)
                                            .setMessage(t.remark)
                                            .build().show()
                                }
                    }
                }
            }
        })
        // Displays the text after the last space of rt. An empty rt gives one empty piece, so
        // size-1 is never negative.
        val times = t.rt.split(" ")
        holder.setTvText(R.id.tvTime, times[times.size-1])
    }
}
