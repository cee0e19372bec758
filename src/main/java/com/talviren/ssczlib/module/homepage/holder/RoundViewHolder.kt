/*
 * Fills a lottery history row drawn as grey balls: tvTime holds the period and open date on two lines,
 * the cover numbers go into the LotteryGrayBall only when they are non-null, and the detail goes to
 * LotteryInfoView.
 */
package com.talviren.ssczlib.module.homepage.holder

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.weight.lotteryhistory.LotteryGrayBall
import com.talviren.commonlib.weight.lotteryhistory.LotteryInfoView
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.LotteryInfo

class RoundViewHolder(itemView: View) : MultiTypeViewHolder<LotteryInfo>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, t: LotteryInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = t.period + "\n" + t.open_date
        if (t.coverNum != null)
            holder.itemView.findViewById<LotteryGrayBall>(R.id.grayBall).setLotteryBall(t.coverNum)
        holder.itemView.findViewById<LotteryInfoView>(R.id.tvInfo).setLotteryInfo(t.detail)
    }
}
