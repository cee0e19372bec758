package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.usercenter.TicketType

/**
 * Rows of the lottery-type popup of the betting records.
 */
class BettingRecordTicketTypeAdapter(context: Context, dataList: List<TicketType>) :
    CommonAdapter<TicketType>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_record_type
    }

    override fun convert(holder: CommonViewHolder, t: TicketType, position: Int) {
        holder.setTvText(R.id.tvTitle, t.title)
    }
}
