/*
 * Fills a colored round-ball lottery row. The period and open date go in tvTime, separated by a
 * newline. The cover numbers go into He6View only when they are non-null. The detail is passed to
 * Lottery6HeInfoView.
 */
package com.talviren.ssczlib.module.homepage.holder

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.weight.lotteryhistory.He6View
import com.talviren.commonlib.weight.lotteryhistory.Lottery6HeInfoView
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.LotteryInfo

class RoundColorViewHolder(itemView: View) : MultiTypeViewHolder<LotteryInfo>(itemView) {

    /**
     * The lint suppression covers setting text built by string concatenation directly on tvTime.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, t: LotteryInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = t.period + "\n" + t.open_date
        val he6View = holder.itemView.findViewById<He6View>(R.id.he6View)
        if (t.coverNum != null) {
            he6View.visibility = View.VISIBLE
            he6View.setHe6Num(t.coverNum)
        } else {
            he6View.visibility = View.INVISIBLE
        }
        holder.itemView.findViewById<Lottery6HeInfoView>(R.id.tvInfo).setLotteryInfo(t.detail)
    }
}
