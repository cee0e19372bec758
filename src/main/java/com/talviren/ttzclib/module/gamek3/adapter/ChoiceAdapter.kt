/*
 * Renders a list of strings as single-choice rows: the row at selection gets a red background with
 * white text, and every other row gets a white background. Tapping a row stores its position,
 * redraws the whole list so the old highlight clears, and then passes the row's text to listener.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R

/**
 * 通用文本单项选择适配器
 */
class ChoiceAdapter : CommonAdapter<String> {

    var listener:OnSelectListener ?= null
    /**
     * Position of the highlighted row; it starts at the first row and is not checked against the
     * list size.
     */
    var selection = 0

    interface OnSelectListener {
        fun select(bean: String)
    }

    constructor(context: Context, list: List<String>) : super(context, list)

    override fun layoutId(): Int {
       return R.layout.item_choice
    }

    override fun convert(holder: ViewHolder, t: String, position: Int) {
        val tv = holder.getView(R.id.item_name) as TextView
        val root = holder.getView(R.id.item_root) as LinearLayout
        tv.text = t
        if (position == selection){
            tv.setTextColor(mContext.getColorByRes(R.color.white))
            root.setBackgroundResource(R.drawable.radiobtn_bg_red)
        }else{
            tv.setTextColor(mContext.getColorByRes(R.color.t_colorPrimary))
            root.setBackgroundResource(R.drawable.radiobtn_bg_white)
        }

        root.click{
            selection = position
            notifyDataSetChanged()
            listener?.select(t)
        }
    }

}
