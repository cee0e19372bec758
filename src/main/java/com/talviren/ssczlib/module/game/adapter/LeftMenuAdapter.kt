/*
 * Renders a vertical menu in which the row at position selected is highlighted. Each row also
 * shows a yellow or gray dot, depending on whether its position is in selectedPosiotions. Tapping
 * another row moves the highlight, redraws the list and then reports the position and entry to
 * onSelectedListener. Callers fill selectedPosiotions themselves and call clear() to reset all
 * dots.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse

import java.util.ArrayList
import java.util.HashSet

class LeftMenuAdapter(val context: Context, arrayList: ArrayList<GameItemsResponse.Menu>) :
    CommonAdapter<GameItemsResponse.Menu>(context, arrayList) {

    var onSelectedListener: OnSelectedListener? = null

    /**
     * Starts at 0, so the first row is highlighted until a tap changes it.
     */
    var selected = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_left_menu
    }

    override fun convert(holder: CommonViewHolder, t: GameItemsResponse.Menu, position: Int) {
        val tvCircle = holder.getView(R.id.tvCircle)
        val tvName = holder.getView(R.id.item_name) as TextView
        // long titles are split into two lines at the middle
        val title = if (t.title.length > 6) {
            // The split is at length / 2, so a 7-character title becomes 3 characters, a line
            // break and the other 4. Titles of 6 characters or fewer stay on one line.
            t.title.substring(0, t.title.length / 2) + "\n" + t.title.substring(t.title.length / 2)
        } else {
            t.title
        }
        tvName.text = title

        val root = holder.getView(R.id.item_root)
        if (position == selected) {
            root!!.setBackgroundResource(R.drawable.s_gradint_orange)
            tvName.setTextColor(mContext.getColorByRes(R.color.white))
        } else {
            root!!.setBackgroundResource(R.drawable.s_bg_left_menu_default)
            tvName.setTextColor(mContext.getColorByRes(R.color.textPrimary))
        }

        root.setOnClickListener(View.OnClickListener {
            // Tapping the row that is already selected does nothing. Otherwise the full refresh
            // rebinds every row, clearing the old highlight before the listener runs.
            if (selected != position) {
                selected = position
                notifyDataSetChanged()
                onSelectedListener?.select(position, t)
            }
        })

        if (selectedPosiotions.contains(position)) {
            tvCircle.setBackgroundResource(R.drawable.s_bg_circle_yellow)
        } else {
            tvCircle.setBackgroundResource(R.drawable.s_bg_circle_gray)
        }

    }

    /**
     * Because this is a set, adding a position twice has no extra effect. Changes show only on the
     * next bind.
     */
    val selectedPosiotions = HashSet<Int>()

    fun clear() {
        selectedPosiotions.clear()
        notifyDataSetChanged()
    }

    interface OnSelectedListener {
        fun select(position: Int, bean: GameItemsResponse.Menu)
    }
}
