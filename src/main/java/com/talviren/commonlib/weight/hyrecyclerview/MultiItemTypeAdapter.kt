/*
 * Backs a RecyclerView over a fixed list by handing each row to one of several registered
 * delegates. The view type found for a position picks the delegate when the row is inflated and
 * again when it is bound, so the delegate that inflated a row is also the one that fills it.
 */
package com.talviren.commonlib.weight.hyrecyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talviren.commonlib.weight.hyrecyclerview.base.ItemViewDelegate
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder

/**
 * Adapter whose rows are drawn by delegates: the first delegate (in the order added) that takes
 * an item draws it; the view type is that delegate's index.
 */
open class MultiItemTypeAdapter<T>(protected val mContext: Context, protected val mDatas: List<T>) :
    RecyclerView.Adapter<ViewHolder>() {

    private val delegates = ArrayList<ItemViewDelegate<T>>()

    val datas: List<T> get() = mDatas

    fun addItemViewDelegate(delegate: ItemViewDelegate<T>): MultiItemTypeAdapter<T> {
        delegates.add(delegate)
        return this
    }

    override fun getItemViewType(position: Int): Int {
        val index = delegates.indexOfFirst { it.isForViewType(mDatas[position], position) }
        // An item that no delegate accepts throws during layout, so some delegate must take every
        // item in mDatas.
        if (index < 0) throw IllegalArgumentException("No ItemViewDelegate for position $position")
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(mContext, LayoutInflater.from(mContext).inflate(delegates[viewType].getItemViewLayoutId(), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        delegates[holder.itemViewType].convert(holder, mDatas[position], position)

    override fun getItemCount(): Int = mDatas.size
}
