/*
 * Fills one row of a betting-record list from a BettingRecordResp.ListBean. It shows the number,
 * the group name joined to the action data, the stake, the odds and the time. The status and any
 * bonus share one TextView. A nonzero bonus colours the status and adds the formatted bonus on a
 * second line.
 */
package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.usercenter.BettingRecordResp

class BettingRecordAdapter(context: Context, dataList: List<BettingRecordResp.ListBean>) :
    CommonAdapter<BettingRecordResp.ListBean>(context, dataList) {

    /**
     * Resolved once per adapter so every row's coloured status uses the same colour without a
     * lookup per bind.
     */
    private val textColor: Int = ContextCompat.getColor(context, R.color.t_colorPrimary)

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_betting_record
    }

    override fun convert(holder: CommonViewHolder, t: BettingRecordResp.ListBean, position: Int) {
        holder.setTvText(R.id.tvNum, t.actionNo)
        holder.setTvText(R.id.tvName, t.groupname + t.actionData)
        // A bonus of exactly 0.0 adds nothing. Otherwise the leading newline puts the formatted
        // bonus under the status, e.g. bonus 5.0 gives status, a line break, then
        // formatMoney(5.0).
        val money =
            if (t.bonus == 0.0) "" else String.format("\n%s", StringUtils.formatMoney(t.bonus))
        val tvIsGold = holder.getView<TextView>(R.id.tvIsGold)
        // Must be cleared first because the lines below append, and a recycled row would otherwise
        // keep the previous item's status and bonus.
        tvIsGold.text = ""
        if (t.bonus != 0.0) {
            // The span covers the whole status string, from 0 to its length, so only the status is
            // coloured and the appended bonus stays in the default colour.
            val span = SpannableString(t.status)
            span.setSpan(ForegroundColorSpan(textColor), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvIsGold.append(span)
        } else {
            tvIsGold.append(t.status)
        }
        tvIsGold.append(money)
        holder.setTvText(R.id.tvPrice, t.money)
        // odds is converted to Double so it goes through the same money formatter as the bonus.
        holder.setTvText(R.id.tvOdds, StringUtils.formatMoney(t.odds.toDouble()))
        // A kjTime of 0 shows "-" instead of a formatted hour and minute.
        holder.setTvText(
            R.id.tvTime,
            if (t.kjTime == 0) "-" else DateUtils.int2Str(t.kjTime, "HH:mm")
        )
    }
}
