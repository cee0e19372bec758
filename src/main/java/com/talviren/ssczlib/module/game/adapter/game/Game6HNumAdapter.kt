/*
 * Grid adapter for the options of one play type, where a tap toggles an option within a per-type
 * limit. Which options look chosen is read from the shared map by scanning for keys that contain
 * this adapter's title as a substring; the adapter only reads the map and reports each toggle to
 * item6hSelectListener. A tap is refused with a toast until a key for this title exists, and again
 * once the chosen count reaches the limit parsed from that key.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.view.View

import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener

class Game6HNumAdapter(
    context: Context, list: List<GameItemsResponse.OptionBean>,
    private val playItem6HMap: HashMap<String, ArrayList<GameItemsResponse.OptionBean>>,
    val title: String
) : BaseCommonAdapter<GameItemsResponse.OptionBean>(context, list) {

    override fun layoutId(): Int {
        return R.layout.s_item_game_6h_snum
    }

    override fun convert(holder: ViewHolder, t: GameItemsResponse.OptionBean, position: Int) {
        holder.setText(R.id.item_title, t.title)
        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            //选择号码，需要限制选择的个数（根据实际情况，后台返回有限制的时候）
            if (judgeIncludeType()) {
                if (judgeIncludeOption(t)) {
                    // remove takes the Int as an element here, so the position value itself is
                    // removed rather than the entry at that index.
                    selectPositions.remove(position)
                    item6hSelectListener?.selectOption(t, false)
                } else {
                    val restriction = getRestrictionSize()
                    // Count and limit both come from the first matching key in the map's iteration
                    // order; with a limit of 3 and 3 options chosen, a fourth is refused.
                    if (getSelectSize() >= restriction) {
                        ToastUtils.showLongToast(mContext.getString(R.string.s_game_choice_most, restriction.toString()))
                    } else {
                        selectPositions.add(position)
                        item6hSelectListener?.selectOption(t, true)
                    }
                }
                // The row is redrawn from the map, not from selectPositions, so its look follows
                // whatever the map holds after the listener call.
                notifyItemChanged(position)
            } else
                ToastUtils.showLongToast(mContext.getString(R.string.s_game_pls_choose_type))
        })
        if (judgeIncludeOption(t)) {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_type_checked)
            holder.setTextColorRes(R.id.item_title, R.color.white)
        } else {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_type)
            holder.setTextColorRes(R.id.item_title, R.color.textPrimary)
        }
    }

    /**
     * 选择之后的回调
     */
    var item6hSelectListener: Item6hSelectListener? = null

    /**
     * 判断某项是否已经选择
     */
    private fun judgeIncludeOption(bean: GameItemsResponse.OptionBean): Boolean {
        for (key in playItem6HMap.keys) {
            if (key.contains(title)) {
                if (playItem6HMap[key]!!.any { it.title == bean.title && it.option == bean.option })
                    return true
            }
        }
        return false
    }

    /**
     * 获取已经选择的数量
     */
    private fun getSelectSize(): Int {
        for (key in playItem6HMap.keys) {
            if (key.contains(title)) {
                return playItem6HMap[key]!!.size
            }
        }
        return 0
    }

    /**
     * 获取这种类型的可选限制数量
     */
    private fun getRestrictionSize(): Int {
        for (key in playItem6HMap.keys) {
            if (key.contains(title)) {
                // The limit comes from the key's "@" segments: with more than 10 segments the last
                // one, otherwise with 9 or 10 the second comma part of segment 8, so "x,3" gives
                // 3; if neither applies, 100 is used.
                val split = key.split("@")
                if (split.size > 10) {
                    return split[split.size - 1].toInt()
                } else if (split.size > 8) {
                    val desc = split[8]
                    val descArray = desc.split(",")
                    if (descArray.size > 1)
                        return descArray[1].toInt()
                }
            }
        }
        return 100
    }

    private fun judgeIncludeType(): Boolean {
        for (key in playItem6HMap.keys) {
            if (key.contains(title)) {
                return true
            }
        }
        return false
    }

    /**
     * Mirrors the toggles by position; it is not used for drawing the rows.
     */
    val selectPositions = ArrayList<Int>()
}
