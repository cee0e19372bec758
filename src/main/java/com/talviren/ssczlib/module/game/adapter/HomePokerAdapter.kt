/*
 * Binds poker service entries to home-screen tiles, with the last entry treated as a fixed
 * score-change tile. That tile gets a bundled icon instead of a server logo, and tapping it opens
 * ScoreChangeActivity with the whole list. Every other tile opens PokerListActivity for its own
 * service. Taps are debounced through one timestamp shared by all rows.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.module.game.activity.PokerListActivity
import com.talviren.ssczlib.module.game.activity.ScoreChangeActivity
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.glide.GlideUtils

import java.util.ArrayList

class HomePokerAdapter(context: Context, val list: List<HomePokerResponse.ServicesBean>) :
    CommonAdapter<HomePokerResponse.ServicesBean>(context, list) {

    private var lastClick = 0L

    override fun layoutId(): Int {
        return R.layout.s_item_home_lottery
    }

    override fun convert(holder: ViewHolder, t: HomePokerResponse.ServicesBean, position: Int) {
        holder.setText(R.id.item_name, t.name)
        holder.setText(R.id.item_info, t.desc)
        // Only the last position of datas takes the else branch. With three entries, positions 0
        // and 1 load logos and position 2 shows ic_score_change.
        if (position < datas.size - 1) {
            GlideUtils.setImage(mContext, SszConstantUtils.SSZ_SERVER_URL + t.logo, holder.getView(R.id.item_iv) as ImageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
        } else {
            (holder.getView(R.id.item_iv) as ImageView).setImageResource(R.drawable.ic_score_change)
        }

        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            val curr = System.currentTimeMillis()
            if (curr - lastClick >= Sconst.CLICK_GAP) {
                if (position < datas.size - 1) {
                    PokerListActivity.start(mContext, t.service, t.name)
                } else {
                    //积分变更
                    ScoreChangeActivity.start(mContext, list as ArrayList<HomePokerResponse.ServicesBean>)
                }
            }
            // This is set on every tap, even ignored ones, so a tap goes through only if it comes
            // at least Sconst.CLICK_GAP after the previous tap.
            lastClick = curr
        })
    }

}
