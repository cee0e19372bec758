/*
 * Binds lottery entries to rows that show an image loaded through GlideUtils, a title and an
 * optional info line, and passes taps to listener with the entry and its position. Taps are
 * debounced through one lastClick timestamp that all rows share, so a tap on any row blocks taps
 * on every row until ACONST.CLICK_GAP milliseconds pass.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.utils.glide.GlideUtils

import java.util.ArrayList

/**
 * 首页彩种类型列表
 */
class HomeLotteryAdapter(val context: Context, val datas: ArrayList<K3HomeResponce.LotteryBean>) : CommonAdapter<K3HomeResponce.LotteryBean>(context, datas) {

    var listener: ClickListener? = null
    private var hasHeader: Boolean = false
    constructor(context: Context, datas: ArrayList<K3HomeResponce.LotteryBean> ,hasHeaderr : Boolean) : this(context,datas) {
        this.hasHeader = hasHeaderr
    }

    override fun convert(holder: CommonViewHolder, t: K3HomeResponce.LotteryBean, position: Int) {

        var thumb = t.thumb
        setImg(thumb, holder.getView(R.id.item_iv)!! as ImageView)
        holder.setTvText(R.id.item_name, t.title)
        var txtInfo: TextView = holder.getView(R.id.item_info) as TextView

        // Empty or null info hides the view; otherwise it is set visible again, because a recycled
        // holder may have been hidden for an earlier entry.
        if (TextUtils.isEmpty(t.info)) {
            txtInfo.visibility = View.GONE
        } else {
            txtInfo.visibility = View.VISIBLE
            holder.setTvText(R.id.item_info, t.info)
        }
        holder.getView(R.id.item_root)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                val now = System.currentTimeMillis()
                if (now - lastClick >= ACONST.CLICK_GAP) {
                    listener?.click(t, position)
                }
                // Updated even when the tap was ignored, so rapid tapping keeps extending the
                // quiet period; if the gap were 500 ms, taps at 0, 400 and 800 ms would fire only
                // the first.
                lastClick = now
            }
        })

    }

    var lastClick: Long = 0

    interface ClickListener {
        fun click(t: K3HomeResponce.LotteryBean, position: Int)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_k3_lottery_type
    }

    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(context, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }
}
