/*
 * Binds one LotteryInfo row, using a He6View and a Lottery6HeInfoView where the other holders use
 * different views. data goes to setHe6Num and date_info goes to the info view's setLotteryInfo.
 * tvTime joins the number and the time with a line break, putting them on two lines.
 */
package com.talviren.ttzclib.module.lotteryhistory.holder

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.lotteryhistory.He6View
import com.talviren.commonlib.weight.lotteryhistory.Lottery6HeInfoView
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.lotteryhistory.LotteryInfo

class He6ViewHolder(itemView: View) : MultiTypeViewHolder<LotteryInfo>(itemView) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, t: LotteryInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = t.number + "\n" + t.time
        holder.itemView.findViewById<He6View>(R.id.he6View).setHe6Num(t.data)
        holder.itemView.findViewById<Lottery6HeInfoView>(R.id.tvInfo).setLotteryInfo(t.date_info)
    }
}
