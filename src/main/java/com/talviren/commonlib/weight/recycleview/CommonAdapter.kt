/*
 * Inflates each row with mContext and binds it by passing the item at its position to convert.
 */
package com.talviren.commonlib.weight.recycleview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/** One-list adapter: the subclass names the row layout per view type and fills each row. */
abstract class CommonAdapter<T>(protected val mContext: Context, protected val mDatas: List<T>) :
    RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * viewType comes from getItemViewType, which this class leaves at RecyclerView's default of 0
     * for every row unless a subclass overrides it.
     */
    abstract fun getLayoutId(viewType: Int): Int

    abstract fun convert(holder: CommonViewHolder, t: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder =
        CommonViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) = convert(holder, mDatas[position], position)

    override fun getItemCount(): Int = mDatas.size
}
