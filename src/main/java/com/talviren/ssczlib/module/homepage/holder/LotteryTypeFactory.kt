/*
 * Maps lottery items to row layouts and those layouts to view holders. The layout resource id
 * itself is the view type, so createViewType and createViewHolder must use the same four
 * constants. Every item is cast to LotteryInfo, so any other MultiType throws ClassCastException.
 */
package com.talviren.ssczlib.module.homepage.holder

import android.view.View

import com.talviren.commonlib.weight.recycleview.multitype.MultiType
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.commonlib.weight.recycleview.multitype.TypeFactory
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.LotteryInfo
import com.talviren.ssczlib.entity.LotteryType

class LotteryTypeFactory : TypeFactory {
    companion object {
        val SQUARE = R.layout.s_item_lottery_square
        val ROUND = R.layout.s_item_lottery_round
        val ROUND_COLOR = R.layout.s_item_lottery_round_color
        val DICE = R.layout.s_item_lottery_dice
    }

    override fun createViewType(bean: MultiType): Int {
        // This when has no else branch, so it must cover every LotteryType value. A new value
        // stops compiling until a layout is added here.
        return when ((bean as LotteryInfo).type) {
            LotteryType.SQUARE -> SQUARE
            LotteryType.ROUND -> ROUND
            LotteryType.DICE -> DICE
            LotteryType.ROUND_COLOR -> ROUND_COLOR
        }
    }

    /**
     * An unknown type falls back to RoundViewHolder. The result is cast unchecked to
     * MultiTypeViewHolder<MultiType>.
     */
    override fun createViewHolder(type: Int, itemView: View): MultiTypeViewHolder<MultiType> {
        return when (type) {
            SQUARE -> SquareViewHolder(itemView)
            ROUND -> RoundViewHolder(itemView)
            ROUND_COLOR -> RoundColorViewHolder(itemView)
            DICE -> DiceViewHolder(itemView)
            else -> RoundViewHolder(itemView)
        } as MultiTypeViewHolder<MultiType>
    }

}
