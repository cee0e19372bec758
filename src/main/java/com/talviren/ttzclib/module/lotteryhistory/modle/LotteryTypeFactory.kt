/*
 * Maps lottery records to row layouts and view holders for a multi-type list. createViewType reads
 * each record's lottery type and returns a layout resource id. That id is the type value
 * createViewHolder switches on to build the matching holder, so the two methods must keep the same
 * set of constants.
 */
package com.talviren.ttzclib.module.lotteryhistory.modle

import android.view.View
import com.talviren.commonlib.weight.recycleview.multitype.MultiType
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeViewHolder
import com.talviren.commonlib.weight.recycleview.multitype.TypeFactory
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.lotteryhistory.LotteryInfo
import com.talviren.ttzclib.entity.lotteryhistory.LotteryType
import com.talviren.ttzclib.module.lotteryhistory.holder.ChongQingViewHolder
import com.talviren.ttzclib.module.lotteryhistory.holder.Fast3ViewHolder
import com.talviren.ttzclib.module.lotteryhistory.holder.He6ViewHolder
import com.talviren.ttzclib.module.lotteryhistory.holder.Lei28ViewHolder
import com.talviren.ttzclib.module.lotteryhistory.holder.PKViewHolder
import com.talviren.ttzclib.module.lotteryhistory.holder.SSCViewHolder

class LotteryTypeFactory : TypeFactory {
    /**
     * Layout resource ids serve as the view type numbers, so each lottery type gets its own
     * distinct type value.
     */
    companion object {
        val PK = R.layout.item_lottery_pk
        val SSC = R.layout.item_lottery_ssc
        val LEI28 = R.layout.item_lottery_lei28
        val HE6 = R.layout.item_lottery_he6
        val FAST3 = R.layout.item_lottery_fast3
        val CHONGQING = R.layout.item_lottery_chongqing
    }

    override fun createViewHolder(type: Int, itemView: View): MultiTypeViewHolder<MultiType> {
        return when (type) {
            PK -> PKViewHolder(itemView)
            SSC -> SSCViewHolder(itemView)
            LEI28 -> Lei28ViewHolder(itemView)
            HE6 -> He6ViewHolder(itemView)
            FAST3 -> Fast3ViewHolder(itemView)
            CHONGQING -> ChongQingViewHolder(itemView)
            else -> SSCViewHolder(itemView)
        } as MultiTypeViewHolder<MultiType>
    }

    override fun createViewType(bean: MultiType): Int {
        // The bean must be a LotteryInfo; any other MultiType makes this cast throw
        // ClassCastException.
        return when ((bean as LotteryInfo).type) {
            // A record with no type is shown with the PK layout.
            null -> PK
            LotteryType.PK -> PK
            LotteryType.SSC -> SSC
            LotteryType.LEI28 -> LEI28
            LotteryType.HE6 -> HE6
            LotteryType.FAST3 -> FAST3
            LotteryType.CHONGQING -> CHONGQING
        }
    }
}
