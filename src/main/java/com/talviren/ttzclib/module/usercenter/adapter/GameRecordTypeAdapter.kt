package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.usercenter.GameRecordResp

/**
 * Rows of the game-type popup of the game records.
 */
class GameRecordTypeAdapter(context: Context, dataList: List<GameRecordResp.TypeBean>) :
    CommonAdapter<GameRecordResp.TypeBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_record_type
    }

    override fun convert(holder: CommonViewHolder, t: GameRecordResp.TypeBean, position: Int) {
        holder.setTvText(R.id.tvTitle, t.title)
    }
}
