/*
 * Base holder for multi-type rows: each subclass fills its row from one model in convert.
 */
package com.talviren.commonlib.weight.recycleview.multitype

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class MultiTypeViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun convert(holder: RecyclerView.ViewHolder, t: T, position: Int)
}
