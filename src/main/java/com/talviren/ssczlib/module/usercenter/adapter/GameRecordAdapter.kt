/*
 * Renders game-record rows: each HeaderBean's service, type, money and status go straight into
 * their text views, and only the last space-separated part of rt is shown.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameRecordResp

class GameRecordAdapter(context: Context, dataList: List<GameRecordResp.PokerLogBean.HeaderBean>) :
        CommonAdapter<GameRecordResp.PokerLogBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_game_record
    }

    override fun convert(holder: CommonViewHolder, t: GameRecordResp.PokerLogBean.HeaderBean, position: Int) {
        holder.setTvText(R.id.tvService, t.service)
        holder.setTvText(R.id.tvType, t.type)
        holder.setTvText(R.id.tvPrice, t.money)
        holder.setTvText(R.id.tvState, t.status)
        // 只显示时间部分
        val times = t.rt.split(" ")
        // split returns at least one piece, so an rt with no space is shown whole; e.g. "A B C"
        // shows "C".
        holder.setTvText(R.id.tvTime, times[times.size - 1])
    }
}
