/*
 * Lists lottery game categories, but the last position of datas is always drawn as a fixed
 * score-conversion row with a built-in icon and texts, whatever that element holds. Every other
 * position binds a LotteryGameBean's picture, title and description. Taps are debounced through a
 * shared lastClick timestamp; the last row opens ScoreChangeActivity, and any other row opens
 * LotteryGameListActivity for its entry.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean
import com.talviren.ttzclib.module.gamek3.activity.LotteryGameListActivity
import com.talviren.ttzclib.module.gamek3.activity.ScoreChangeActivity
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.utils.glide.GlideUtils

import java.util.ArrayList

/**
 * 首页彩种类型列表
 */
class HomeLotteryGameAdapter(val context: Context, val datas: ArrayList<LotteryGameBean>) : CommonAdapter<LotteryGameBean>(context, datas) {


    private var hasHeader: Boolean = false
    constructor(context: Context, datas: ArrayList<LotteryGameBean> ,hasHeaderr : Boolean) : this(context,datas) {
        this.hasHeader = hasHeaderr
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_k3_lottery_type
    }

    override fun convert(holder: CommonViewHolder, t: LotteryGameBean, position: Int) {
        // Callers need one extra element at the end of datas; with four elements, positions 0 to 2
        // show games and position 3 shows the conversion entry.
        if (position < datas.size - 1) {
            val thumb = t.titlepic

            setImg(thumb, holder.getView(R.id.item_iv)!! as ImageView)
            holder.setTvText(R.id.item_name, t.title)
            var txtInfo: TextView = holder.getView(R.id.item_info) as TextView

            if (TextUtils.isEmpty(t.desc)) {
                txtInfo.visibility = View.GONE
            } else {
                txtInfo.visibility = View.VISIBLE
                holder.setTvText(R.id.item_info, t.desc)
            }
        } else {
            (holder.getView(R.id.item_iv) as ImageView).setImageResource(R.drawable.k3_score_change)
            holder.setTvText(R.id.item_name, "额度转换")
            holder.setTvText(R.id.item_info, "棋牌上分/下分")
            // Forced visible because a recycled holder may have had the info view hidden by a game
            // with no description.
            holder.getView(R.id.item_info)!!.visibility = View.VISIBLE
        }

        holder.getView(R.id.item_root)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                val now = System.currentTimeMillis()
                if (now - lastClick >= ACONST.CLICK_GAP) {
                    // Repeats the same last-position test used while binding, so each row's look
                    // and destination stay matched.
                    if (position == datas.size-1) {
                        mContext.startActivity(Intent(mContext, ScoreChangeActivity::class.java))
                    }else{//彩种
                        LotteryGameListActivity.start(mContext, t)
                    }
                }
                // Stored even for ignored taps, so a burst of quick taps keeps pushing the end of
                // the gap further away.
                lastClick = now
            }
        })

    }

    var lastClick: Long = 0

    interface ClickListener {
        fun click(t: LotteryGameBean, position: Int)
    }

    var listener: ClickListener? = null

    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(context, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }
}
