/*
 * Shows a list of balance entries, each with an image and a title, and highlights one row, the one
 * whose index equals `selection`. Tapping any other row makes it the selection, redraws the whole
 * list and then passes the tapped entry to `listener`. Tapping the row that is already selected
 * does nothing.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.utils.glide.GlideUtils

class ScoreChangeAdapter(context: Context, list: List<LotteryGameBalance>) : CommonAdapter<LotteryGameBalance>(context, list) {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap. If the list is empty, no row matches.
     */
    var selection = 0
    var listener: OnSelectListener? = null

    override fun layoutId(): Int {
        return R.layout.item_score_change
    }

    override fun convert(holder: ViewHolder, t: LotteryGameBalance, position: Int) {
        val pic = t.pic
        val ivItem = holder.getView<ImageView>(R.id.item_iv)
        setImg(pic, ivItem)
        val title = t.title
        val tvItemName = holder.getView<TextView>(R.id.item_name)
        tvItemName.text = title
        val root = holder.getView<LinearLayout>(R.id.item_root)
        // Both branches set the text color and the background. A recycled view that was last bound
        // as the highlighted row therefore gets reset.
        if (position == selection) {
            tvItemName.setTextColor(mContext.getColorByRes(R.color.t_colorPrimary))
            root.setBackgroundColor(mContext.getColorByRes(R.color.white))
        } else {
            tvItemName.setTextColor(mContext.getColorByRes(R.color.textPrimary))
            root.setBackgroundColor(mContext.getColorByRes(R.color.ui_grey))
        }

        // The handler captures the `position` from this bind. It compares that value with the
        // current `selection` at the moment of the tap.
        root.click {
            if (position != selection) {
                selection = position
                // All rows are rebound, so the old highlighted row goes back to grey and the new
                // row turns white.
                notifyDataSetChanged()
                // The listener runs after the redraw is requested. With no listener set, the
                // selection still changes.
                listener?.select(t)
            }
        }
    }

    private fun setImg(url: String, imageView: ImageView) {
        // The same default icon resource is passed in both drawable slots.
        GlideUtils.setImage(mContext, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }

    interface OnSelectListener {
        fun select(bean: LotteryGameBalance)
    }

}
