/*
 * Shows payment channel options, each with a name, a remark and a selection icon. The selection is
 * a row position held in choiseIndex. convert compares it with each row's holder position, and
 * setChoIndex moves it and redraws every row.
 */
package com.talviren.ssczlib.module.chongzhi.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.ChongZhiChannels

class CZTongDaoAdapter(data: List<ChongZhiChannels.ChannelsBean.OptionsBean>?) :
    BaseQuickAdapter<ChongZhiChannels.ChannelsBean.OptionsBean, BaseViewHolder>(
        R.layout.s_item_cz_tongdao,
        data
    ) {
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var choiseIndex: Int = 0
    override fun convert(helper: BaseViewHolder?, item: ChongZhiChannels.ChannelsBean.OptionsBean?) {
        helper!!.setText(R.id.tvName, item!!.name)
        helper.setText(R.id.tvRemark, item.remark)
        val ivXuanZhong = helper.getView<ImageView>(R.id.ivXuanZhong)
        // When choiseIndex is in range, only that row shows the selected icon; an index outside
        // the rows leaves all of them unselected.
        if (choiseIndex == helper.position)
            ivXuanZhong.setImageResource(R.drawable.s_cz_tongdao_xz)
        else
            ivXuanZhong.setImageResource(R.drawable.s_cz_tongdao_wxz)
    }

    fun setChoIndex(index: Int) {
        choiseIndex = index
        notifyDataSetChanged()
    }
}
