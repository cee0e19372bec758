/*
 * Binds one row of lottery history for the lei28 type: a two-line label with the issue number and
 * time, an info view filled from date_info, and three numbered balls. Each ball takes its text
 * from data and gets a background chosen by its numeric value.
 */
package com.talviren.ttzclib.module.lotteryhistory.holder

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.lotteryhistory.LotteryInfoView
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.lotteryhistory.LotteryInfo

class Lei28ViewHolder(itemView: View) : MultiTypeViewHolder<LotteryInfo>(itemView) {
    /**
     * Indexed by the value modulo 3, so remainder 0 is red, 1 is green and 2 is blue.
     */
    private val bgResource = arrayListOf(
            R.drawable.lottery_history_red,
            R.drawable.lottery_history_green,
            R.drawable.lottery_history_blue )
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, t: LotteryInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = t.number + "\n" + t.time
        val tInfo = holder.itemView.findViewById<LotteryInfoView>(R.id.tvInfo)
        tInfo.setLotteryInfo(t.date_info)
        // With fewer than three entries, only the label and the info view are set and the balls
        // are cleared.
        if (t.data.size < 3) {
            for (id in arrayOf(R.id.tvNum1, R.id.tvNum2, R.id.tvNum3)) {
                val tv = holder.itemView.findViewById<TextView>(id)
                tv.text = ""
                tv.setBackgroundResource(0)
            }
            return
        }
        // Zero gets a gray ball, other numbers cycle red/green/blue by remainder
        holder.itemView.findViewById<TextView>(R.id.tvNum1).text = t.data[0]
        // For example, 14 % 3 = 2 gives blue and 9 % 3 = 0 gives red; toInt throws on text that is
        // not a number.
        val num1 = t.data[0].toInt()
        holder.itemView.findViewById<TextView>(R.id.tvNum1).setBackgroundResource(
                if (num1 == 0) R.drawable.lottery_history_gray else bgResource[num1 % 3 ])
        holder.itemView.findViewById<TextView>(R.id.tvNum2).text = t.data[1]
        val num2 = t.data[1].toInt()
        holder.itemView.findViewById<TextView>(R.id.tvNum2).setBackgroundResource(
                if (num2 == 0) R.drawable.lottery_history_gray else bgResource[num2 % 3 ])

        holder.itemView.findViewById<TextView>(R.id.tvNum3).text = t.data[2]
        val num3 = t.data[2].toInt()
        holder.itemView.findViewById<TextView>(R.id.tvNum3).setBackgroundResource(
                if (num3 == 0) R.drawable.lottery_history_gray else bgResource[num3 % 3 ])
    }

}
