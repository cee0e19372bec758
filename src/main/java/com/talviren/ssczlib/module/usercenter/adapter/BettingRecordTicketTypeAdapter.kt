/*
 * Fills the game-type picker list of the betting-record screen: every row uses the
 * s_item_ticket_type layout and shows only the game's name in tvTicketName.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameCategoryResponse

/**
 * 投注记录页的彩种选择列表
 */
class BettingRecordTicketTypeAdapter(context: Context, dataList: List<GameCategoryResponse.CategoryBean.GamesBean>) :
        CommonAdapter<GameCategoryResponse.CategoryBean.GamesBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_ticket_type
    }

    /**
     * position is unused; rows differ only by the game's name.
     */
    override fun convert(holder: CommonViewHolder, t: GameCategoryResponse.CategoryBean.GamesBean, position: Int) {
        holder.setTvText(R.id.tvTicketName, t.name)
    }
}
