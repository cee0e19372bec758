/*
 * Binds each game entry to a home-screen tile that shows its name, time description and
 * server-hosted image. Tapping a tile opens GameActivity with that game's id, name and category.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.HomeGameResponse
import com.talviren.ssczlib.module.game.activity.GameActivity
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.glide.GlideUtils

class HomeLotteryAdapter(context: Context, list: List<HomeGameResponse.GamesBean>) :
    CommonAdapter<HomeGameResponse.GamesBean>(context, list) {

    /**
     * Time in ms of the latest tap on any tile, shared by every row of this adapter. It starts at
     * 0, so the first tap always passes.
     */
    var lastClick = 0L

    override fun layoutId(): Int {
        return R.layout.s_item_home_lottery
    }

    override fun convert(holder: ViewHolder, t: HomeGameResponse.GamesBean, position: Int) {
        holder.setText(R.id.item_name, t.name)
        holder.setText(R.id.item_info, t.time_desc)
        GlideUtils.setImage(mContext, SszConstantUtils.SSZ_SERVER_URL + t.img, holder.getView(R.id.item_iv) as ImageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)

        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            val curr = System.currentTimeMillis()
            if (curr - lastClick >= Sconst.CLICK_GAP) {
                GameActivity.start(mContext, t.game, t.name, t.category)
            }
            // This is set even when the tap was ignored, so taps spaced closer than
            // Sconst.CLICK_GAP keep blocking until there is a pause at least that long.
            lastClick = curr
        })
    }
}
