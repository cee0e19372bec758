/*
 * Renders recharge amounts as selectable tiles, each labelled with its amount followed by 元. The
 * adapter tracks one selected amount, curNum, rather than a selected position. convert compares
 * each bound item against curNum and applies either the checked or the unchecked look.
 * setDefaultNum changes the amount and redraws the list.
 */
package com.talviren.ssczlib.module.chongzhi.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talviren.ssczlib.R

/**
 * curNum is matched by value, so if the list holds the same amount twice, both tiles show as
 * selected. An amount not in the list leaves every tile unchecked.
 */
class CZJinEAdapter(data: MutableList<Int>?, var curNum: Int) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.s_item_cz_jine, data) {
    override fun convert(helper: BaseViewHolder?, item: Int?) {
        val tvJinE = helper!!.getView<TextView>(R.id.tvJinE)
        val ivXuanZhong = helper.getView<ImageView>(R.id.ivXuanZhong)
        val rlItem = helper.getView<RelativeLayout>(R.id.rlItem)
        tvJinE.text = "${item}元"

        // With curNum 100 and items 50, 100 and 200, only the 100 tile gets red text, a visible
        // tick and a red stroke.
        if (item != null && curNum == item) {
            itemCheck(tvJinE, ivXuanZhong, rlItem)
        } else {
            itemUnCheck(tvJinE, ivXuanZhong, rlItem)
        }
    }

    fun setDefaultNum(mDefaut: Int) {
        // Skips the full redraw when the amount has not changed.
        if (curNum == mDefaut)
            return
        curNum = mDefaut
        notifyDataSetChanged()
    }

    /**
     * itemCheck and itemUnCheck each set all three views, because recycled rows keep whatever look
     * the previous item left on them.
     */
    fun itemCheck(tvJinE: TextView, ivXuanZhong: ImageView, rlItem: RelativeLayout) {
        tvJinE.setTextColor(mContext.resources.getColor(R.color.s_red_hinghnight))
        ivXuanZhong.visibility = View.VISIBLE
        rlItem.setBackgroundResource(R.drawable.s_jine_bg_stroke_red)
    }

    fun itemUnCheck(tvJinE: TextView, ivXuanZhong: ImageView, rlItem: RelativeLayout) {
        tvJinE.setTextColor(mContext.resources.getColor(R.color.s_text_383838))
        ivXuanZhong.visibility = View.GONE
        rlItem.setBackgroundResource(R.drawable.s_jine_bg_stroke_greay)
    }
}
