/*
 * Draws a vertical menu where the row at selected is highlighted, and each row carries a small
 * circle that is yellow when its position is in selectedPosiotions and gray otherwise. Tapping a
 * row that is not already selected moves the highlight, rebinds all rows and reports the position
 * and menu entry to onSelected; tapping the selected row does nothing.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce

import java.util.ArrayList
import java.util.HashSet

class LeftMenuAdapter(val context: Context, arrayList: ArrayList<K3GameResponce.Menu>) : CommonAdapter<K3GameResponce.Menu>(context, arrayList) {

    /**
     * Index of the highlighted row, starting at the first.
     */
    var selected: Int = 0
    /**
     * Positions whose circle marker is drawn yellow; this is separate from the highlight, so one
     * row can be highlighted while several carry markers.
     */
    val selectedPosiotions = HashSet<Int>()

    var onSelected: OnSelected? = null

    override fun convert(holder: CommonViewHolder, t: K3GameResponce.Menu, position: Int) {
        var tvCircle: View = holder.getView(R.id.tvCircle)!!
        var txtName: TextView = holder.getView(R.id.item_name)!! as TextView
        txtName.text = t.name
        val root = holder.getView(R.id.item_root)!!
        if (position == selected) {
            root.setBackgroundResource(R.drawable.k3_bg_left_menu_check)
            txtName.setTextColor(context.resources.getColor(R.color.white))
        } else {
            root.setBackgroundResource(R.drawable.k3_bg_left_menu_default)
            txtName.setTextColor(context.resources.getColor(R.color.textPrimary))
        }
        root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (this@LeftMenuAdapter.selected != position) {
                    this@LeftMenuAdapter.selected = position
                    notifyDataSetChanged()

                    onSelected?.select(position, t)
                }
            }

        })

        if (selectedPosiotions.contains(position)) {
            tvCircle.setBackgroundResource(R.drawable.k3_bg_circle_yellow)
        } else {
            tvCircle.setBackgroundResource(R.drawable.k3_bg_circle_gray)
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_k3_left_menu
    }

    fun setSelectedMenuIDs(list: ArrayList<Int>) {

    }

    interface OnSelected {
        fun select(position: Int, bean: K3GameResponce.Menu)
    }

    /**
     * Empties the marker set and redraws, so every circle turns gray while the highlighted row
     * stays unchanged.
     */
    fun clear() {
        selectedPosiotions.clear()
        notifyDataSetChanged()
    }
}
