/*
 * Binds each Commission to one row of item_commission_record. getLayoutId ignores the view type,
 * so every row uses that one layout, and convert fills its four text views from the item.
 */
package com.talviren.ttzclib.module.extension.adapters

import android.content.Context
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.extension.Commission

class CommissionListAdapter(context: Context, dataList: List<Commission>) : CommonAdapter<Commission>(context, dataList) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_commission_record
    }

    override fun convert(holder: CommonViewHolder, t: Commission, position: Int) {
        holder.setTvText(R.id.tvUserName, t.username)
        holder.setTvText(R.id.tvMoney, StringUtils.formatMoney(t.money))
        holder.setTvText(R.id.tvInfo, t.info)
        // The int time is formatted with the pattern yyyy-MM-dd HH:mm, so rows show year-month-day
        // and 24-hour hours and minutes, with no seconds.
        holder.setTvText(R.id.tvTime, DateUtils.int2Str(t.actionTime, "yyyy-MM-dd HH:mm"))
    }
}
