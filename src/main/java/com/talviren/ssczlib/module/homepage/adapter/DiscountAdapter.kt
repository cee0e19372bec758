/*
 * Binds discount events to s_item_discount rows for CommonAdapter. Each row gets a title, a time
 * with a fixed label prefix, a description, and an image loaded by Glide into ivAdImg. One
 * RequestOptions instance is built per adapter and reused for every row.
 */
package com.talviren.ssczlib.module.homepage.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talviren.commonlib.utils.GlideApp
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.DiscountBean
import com.talviren.ssczlib.utils.SszConstantUtils

class DiscountAdapter(context: Context, dataList: List<DiscountBean.EventsBean>) : CommonAdapter<DiscountBean.EventsBean>(context, dataList) {
    /**
     * ic_banner_default shows while an image loads, and a failed load leaves the view transparent.
     */
    private val mOptions = RequestOptions()
            .placeholder(R.drawable.ic_banner_default)
            .error(android.R.color.transparent)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_discount
    }

    override fun convert(holder: CommonViewHolder, t: DiscountBean.EventsBean, position: Int) {
        holder.setTvText(R.id.tvTitle, t.title)
        holder.setTvText(R.id.tvTime, "活动时间 : " + t.at)
        holder.setTvText(R.id.tvDesc, t.description)

        var imgUrl = t.img
        // Protocol-relative and server-relative image paths need a full URL
        if (imgUrl.startsWith("//")) {
            imgUrl = "http:" + imgUrl
        } else if (imgUrl.startsWith("/")) {
            imgUrl = SszConstantUtils.SSZ_SERVER_URL + imgUrl
        }
        // Glide's into() replaces any earlier request on the same ImageView, so a recycled row
        // does not keep the previous item's image.
        GlideApp.with(mContext)
                .load(imgUrl)
                .apply(mOptions)
                .into(holder.getView(R.id.ivAdImg) as ImageView)
    }
}
