/*
 * Renders one list row holding two plays, each showing its name and formatted odds, and lets the
 * user toggle either one on or off. Selection state comes from the shared playItemMaps, keyed by
 * titleKey. The class only reads that map and never writes to it. Every change goes out through
 * selectListener, so the highlight drawn here stays in step with the map only if the listener's
 * receiver updates it. Adding a play must first pass the total and same-name limits in
 * judgePlayLegal.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * describe:方位数字类型 玩法赔率组件,每项显示两个玩法
 */
class SquareNumOdds2Delegate(val titleKey: String
                             , val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>)
    : MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>> {

    /*点击选择后的回调*/
    var selectListener: SingleSelectListener? = null

    /**
     * convert reads t[0] and t[1] without bounds checks, so this exact-size test is what keeps
     * that indexing in range.
     */
    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {
        return item.size == 2
    }

    override fun getItemViewLayoutId() = R.layout.item_odds_dele_square_2

    override fun convert(holder: ViewHolder, t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int) {
        holder.setText(R.id.item_name_0, t[0].name)
        holder.setText(R.id.item_odd_0, ACONST.dealNum(t[0].odds))
        holder.setText(R.id.item_name_1, t[1].name)
        holder.setText(R.id.item_odd_1, ACONST.dealNum(t[1].odds))
        val view0 = holder.getView<TextView>(R.id.item_name_0)
        ACONST.setPkNumBg(view0)

        val view1 = holder.getView<TextView>(R.id.item_name_1)
        ACONST.setPkNumBg(view1)

        //判断是否已经选中上了
        if (judgeInclude(t[0], playItemMaps, titleKey)) {
            // Both backgrounds are set on every bind because the holder is reused, so a stale
            // highlight from an earlier row would otherwise remain.
            holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
        } else {
            holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
        }
        if (judgeInclude(t[1], playItemMaps, titleKey)) {
            holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
        } else {
            holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
        }
        //点击选中
        holder.setOnClickListener(R.id.item_play_0, {
            //判断是否已经选中上了,选中了则取消选中,否则选中
            if (judgeInclude(t[0], playItemMaps, titleKey)) {
                // Deselecting skips every limit check, so a play can always be removed.
                holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
                if (null != selectListener) selectListener!!.select(t[0], false)
            } else {
                // When the check fails, the background stays unchanged, the listener is not
                // called, and only a toast is shown.
                if (judgePlayLegal(t[0])) {
                    holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
                    if (null != selectListener) selectListener!!.select(t[0], true)
                }
            }
        })
        // This mirrors the first listener exactly, using index 1 and the second item's view ids.
        holder.setOnClickListener(R.id.item_play_1, {
            //判断是否已经选中上了,选中了则取消选中,否则选中
            if (judgeInclude(t[1], playItemMaps, titleKey)) {
                holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
                if (null != selectListener) selectListener!!.select(t[1], false)
            } else {
                if (judgePlayLegal(t[1])) {
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
                    if (null != selectListener) selectListener!!.select(t[1], true)
                }
            }
        })
    }

    /**
     * Applies the per-title total limit first and then the same-name limit, and returns false at
     * the first one that fails. For example, with 7 plays already under titleKey an eighth is
     * refused, so at most 7 fit under one title.
     */
    fun judgePlayLegal(item: K3GameResponce.Menu.MenuItem.MenuItemPlay): Boolean {
        //大于指定数量,添加校验
        if (playItemMaps.containsKey(titleKey)) {
            // The !! below relies on containsKey, so it holds only as long as no null value is
            // stored under the key.
            val plays = playItemMaps[titleKey]
            //总数限制
            if (plays!!.size >= 7) {
                ToastUtils.showToast(CommonLib.context.resources.getString(R.string.game_limit_pk_total_num))
                return false
            }
        }
        //排名重复限制
        return judgePlayLegalSameNum(item)
    }

    /**
     * Counts matches across every title's list, not just titleKey, comparing names with
     * TextUtils.equals, which treats two nulls as equal.
     */
    fun judgePlayLegalSameNum(item: K3GameResponce.Menu.MenuItem.MenuItemPlay): Boolean {
        var sameNum = 0
        var plays: ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>
        //统计选中
        playItemMaps.keys.forEach {
            plays = playItemMaps[it]!!
            plays.forEach { p0 ->
                if (TextUtils.equals(item.name, p0.name)) {
                    sameNum++
                }
            }
        }
        //同排名上限
        if (sameNum >= 7) {
            ToastUtils.showToast(CommonLib.context.resources.getString(R.string.game_limit_pk_same_rank))
            return false
        }
        return true
    }
}
