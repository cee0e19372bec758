package com.talviren.commonlib.weight.recycleview.multitype

import android.view.View

interface TypeFactory {
    /** The row layout id for this model (used as the view type). */
    fun createViewType(bean: MultiType): Int

    fun createViewHolder(type: Int, itemView: View): MultiTypeViewHolder<MultiType>
}
