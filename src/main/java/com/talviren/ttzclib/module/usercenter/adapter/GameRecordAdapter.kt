package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.usercenter.GameRecordResp

class GameRecordAdapter(context: Context, dataList: List<GameRecordResp.ListBean>) :
    CommonAdapter<GameRecordResp.ListBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_game_record
    }

    override fun convert(holder: CommonViewHolder, t: GameRecordResp.ListBean, position: Int) {
        holder.setTvText(R.id.tvTitle, t.title)
        holder.setTvText(R.id.tvBetAmount, t.betAmount)
        holder.setTvText(R.id.tvWinAmount, t.winAmount)
        // An actionTime of 0 shows "-" instead of a time.
        holder.setTvText(R.id.tvTime, if (t.actionTime == 0) "-" else DateUtils.int2Str(t.actionTime, "HH:mm"))
    }
}
