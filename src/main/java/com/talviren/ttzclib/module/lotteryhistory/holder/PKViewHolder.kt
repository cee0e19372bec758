/*
 * Binds one LotteryInfo row. The number and time go on two lines of tvTime, data goes to the
 * Pk10TextView through setPkText, and date_info goes to the LotteryInfoView. Only the view that
 * takes data sets this holder apart, and all three views are found by id on each bind.
 */
package com.talviren.ttzclib.module.lotteryhistory.holder

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.lotteryhistory.Pk10TextView
import com.talviren.commonlib.weight.lotteryhistory.LotteryInfoView
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.lotteryhistory.LotteryInfo

class PKViewHolder(itemView: View) : MultiTypeViewHolder<LotteryInfo>(itemView) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, t: LotteryInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = t.number + "\n" + t.time
        holder.itemView.findViewById<Pk10TextView>(R.id.pkView).setPkText(t.data)
        holder.itemView.findViewById<LotteryInfoView>(R.id.tvInfo).setLotteryInfo(t.date_info)
    }
}
