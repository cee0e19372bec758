/*
 * Shows `DataBean` rows, each with a thumbnail and a title. A tap on any row reports the
 * adapter-wide `id` to `listener`, not the row's own data. All rows share one `lastClick`
 * timestamp, so a tap within `ACONST.CLICK_GAP` of the previous tap on any row is dropped.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.DataBean
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.utils.glide.GlideUtils

class SecondGameAdapter(val context: Context, data: ArrayList<DataBean>, val id: String) : CommonAdapter<DataBean>(context, data) {
    /**
     * Time in milliseconds of the most recent tap on any row. It starts at 0, so the first tap
     * always passes.
     */
    var lastClick = 0L
    var listener: ChooseListener? = null
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_lottery_game
    }

    override fun convert(holder: CommonViewHolder, data: DataBean, position: Int) {
        val thumb = data.thumb
        val ivItem = holder.getView<ImageView>(R.id.item_iv)
        setImg(thumb, ivItem)
        holder.setTvText(R.id.item_tv, data.title)
        holder.getView<View>(R.id.item_root).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // The check uses ">=". With a gap of G and a previous tap at 1000, a tap at 1000+G
                // passes and a tap at 999+G is dropped.
                val canClick = currentTimeMillis - lastClick >= ACONST.CLICK_GAP
                if (canClick) {
                    listener?.click(id)
                }
                // This is updated even when the tap is dropped. A run of taps, each spaced less
                // than the gap apart, lets only the first one through.
                lastClick = currentTimeMillis
            }
        })
    }

    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(context, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }

    interface ChooseListener {
        fun click(id: String)
    }
}
