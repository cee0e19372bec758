package com.talviren.commonlib.weight.hyrecyclerview.base

/** One kind of row of a MultiItemTypeAdapter. */
interface ItemViewDelegate<T> {

    fun getItemViewLayoutId(): Int

    fun isForViewType(item: T, position: Int): Boolean

    fun convert(holder: ViewHolder, t: T, position: Int)
}
