/*
 * Binds each DiscountBean to an item_discount row. It sets the title text and loads the thumb
 * image through GlideUtils, passing the default banner drawable for both of its drawable
 * arguments.
 */
package com.talviren.ttzclib.module.gamepk.adapter

import android.content.Context
import android.widget.ImageView
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.account.DiscountBean
import com.talviren.ttzclib.utils.glide.GlideUtils

/**
 * A promotion per row: its picture and title.
 */
class DiscountAdapter(context: Context, dataList: List<DiscountBean>) : CommonAdapter<DiscountBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_discount

    override fun convert(holder: CommonViewHolder, t: DiscountBean, position: Int) {
        holder.setTvText(R.id.tvDiscountTitle, t.title)
        GlideUtils.setImage(mContext, t.thumb, holder.getView<ImageView>(R.id.ivDiscount), R.drawable.ic_banner_default, R.drawable.ic_banner_default)
    }
}
