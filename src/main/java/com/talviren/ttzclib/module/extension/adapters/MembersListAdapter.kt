/*
 * Fills a member list row with a masked name, the registration date, an online state, a star count
 * and an avatar. The referrer line is added only for adapters built with type 2. Online state
 * compares the member's last update time, parsed with "yyyy-MM-dd HH:mm:ss", against the current
 * time from DateUtils.
 */
package com.talviren.ttzclib.module.extension.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.talviren.commonlib.kotlin.show
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.extension.MemberResp
import com.talviren.ttzclib.utils.glide.GlideUtils

class MembersListAdapter(context: Context, dataList: List<MemberResp.Member>, private val type: Int) : CommonAdapter<MemberResp.Member>(context, dataList) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_extension_member_list_left
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommonViewHolder, t: MemberResp.Member, position: Int) {
        val userName = t.username.mapIndexed { i, c -> if (i < 3 || t.username.length - 1 <= i) "$c" else "*" }.joinToString("")
        holder.setTvText(R.id.tvUserName, userName)
        holder.setTvText(R.id.regTime, "注册: ${DateUtils.int2Str(t.regTime, "yyyy-MM-dd")}")

        //判断是否在线
        val tvLine = holder.getView(R.id.tvIfOnline) as TextView
        val updateTime = DateUtils.str2int(t.updateTime, "yyyy-MM-dd HH:mm:ss")            //后台传递的时间
        val now=DateUtils.getCurrentTimeMillis10()
        // The gap to now must be under 5*60 = 300 to show 在线, so a gap of 299 is online and 300 is
        // offline; a future updateTime gives a negative gap and also counts as online.
        val is5minAgro=now-updateTime<5*60
       tvLine.text=if(is5minAgro)"在线" else "离线"
        tvLine.isEnabled=is5minAgro

        // Uses the same masking as the user name, keeping the first three characters and the last
        // one.
        val tjyxzh = t.tjyxzh.mapIndexed { i, c -> if (i < 3 || t.tjyxzh.length - 1 <= i) "$c" else "*" }.joinToString("")
        // type is fixed for the whole adapter, so either every row shows the referrer or none
        // does.
        if (type == 2) {
            val tvReferrals = holder.getView(R.id.tvReferrals) as TextView
            tvReferrals.show()
            tvReferrals.text = "推广人: $tjyxzh"
        }
        (holder.getView(R.id.ratingBar) as RatingBar).numStars=t.icoin
        GlideUtils.setImage(mContext, t.thumb, holder.getView(R.id.ivThumb) as ImageView, R.drawable.uc_head_small, R.drawable.uc_head_small)
    }

}
