/*
 * Fills a member betting row with a masked user name, the formatted bet amount, a member-type
 * label and an avatar that uses the default head image both as placeholder and on error.
 */
package com.talviren.ttzclib.module.extension.adapters

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.extension.MemberBetting
import com.talviren.ttzclib.utils.glide.GlideUtils

class MemBettingAdapter(context: Context, dataList: List<MemberBetting>) : CommonAdapter<MemberBetting>(context, dataList) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_extension_member_betting
    }

    override fun convert(holder: CommonViewHolder, t: MemberBetting, position: Int) {
        // Keeps the first three characters and the last one and masks the rest, so "abcdefg"
        // becomes "abc***g"; names of four characters or fewer come out unchanged.
        val userName=t.username.mapIndexed { i, c -> if(i<3||t.username.length-1<=i)  "$c" else  "*" }.joinToString ("")
        holder.setTvText(R.id.tvUserName,userName)
        holder.setTvText(R.id.tvMoney, StringUtils.formatMoney(t.betAmount.toDouble()))

        //会员深度：中奖金额大于投注金额为彩神，否则为彩民
        val isGod = t.zjAmount.toDouble() > t.betAmount.toDouble()
        val tvMemberType = holder.getView(R.id.tvMemberType) as TextView
        // The label's enabled flag carries isGod to the view.
        tvMemberType.isEnabled = isGod
        tvMemberType.text = if (isGod) "彩神" else "彩民"

        GlideUtils.setImage(mContext, t.thumb, holder.getView(R.id.ivThumb) as ImageView, R.drawable.uc_head_small, R.drawable.uc_head_small)
    }
}
