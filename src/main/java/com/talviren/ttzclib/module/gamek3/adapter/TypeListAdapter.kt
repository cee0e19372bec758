/*
 * Turns each `GameBean` into a section with a title and a nested two-column grid of its `DataBean`
 * entries. Section backgrounds alternate by position. Tapping an entry calls `chooseListner` with
 * that entry and its section's title. All sections share one `lastClick` time and the `clickAble`
 * flag, so a tap in any grid can block taps in every other grid. Each bind creates a new grid
 * layout manager and a new inner adapter for the section's data.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.utils.ACONST

class TypeListAdapter(context: Context, arrayList: ArrayList<K3GameResponce.GameBean>) : CommonAdapter<K3GameResponce.GameBean>(context, arrayList) {
    var chooseListner: ChooseListner? = null
    /**
     * Time of the last accepted tap in any section. Unlike the check in the other adapter, this is
     * only updated when a tap goes through.
     */
    var lastClick=0L
    /**
     * While this is false, every entry tap is ignored. Nothing in this class changes it, so it
     * stays true unless a caller sets it.
     */
    var clickAble=true
    interface ChooseListner {
        fun choose(bean: K3GameResponce.GameBean.DataBean,title:String)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_k3_type_menu
    }

    override fun convert(holder: CommonViewHolder, t: K3GameResponce.GameBean, position: Int) {
        holder.setTvText(R.id.item_name, t.title)
        val recycle = holder.getView<RecyclerView>(R.id.item_recyclerView)
        // A fresh manager is set on each bind, so a recycled section does not keep the previous
        // section's layout.
        recycle.layoutManager = GridLayoutManager(mContext, 2)
        val root = holder.getView<View>(R.id.item_root)
        // Even positions get white and odd positions get #F7F7F7. For example, 0 is white, 1 is
        // grey and 2 is white again.
        if (position % 2 == 0) {
            root.setBackgroundColor(mContext.resources.getColor(R.color.white))

        } else {
            root.setBackgroundColor(Color.parseColor("#F7F7F7"))
        }
        // The inner adapter's `position` and `holder` shadow the outer ones. Inside it, `t` still
        // refers to the outer section.
        recycle.adapter = object : CommonAdapter<K3GameResponce.GameBean.DataBean>(mContext, t.data) {
            override fun convert(holder: CommonViewHolder, item: K3GameResponce.GameBean.DataBean, position: Int) {
                val itemNameText = holder.getView<TextView>(R.id.item_name_text)
                itemNameText.setText(item.title)
                itemNameText.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        ACONST.log("========currentTimeMillis====== "+currentTimeMillis+" $lastClick")
                        // The comparison is strict. With a gap of G and the last accepted tap at
                        // 1000, a tap at 1000+G is dropped and a tap at 1001+G is accepted.
                        if (currentTimeMillis-lastClick> ACONST.CLICK_GAP&&clickAble){
                            lastClick=currentTimeMillis
                            ACONST.log("========currentTimeMillis==chooseListner?.choose(t2,t.title)")
                            // `t.title` is the title of the section that was bound when this inner
                            // adapter was created.
                            chooseListner?.choose(item, t.title)
                        }
                    }
                })
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_k3_type_menu_text
            }
        }
    }


}
