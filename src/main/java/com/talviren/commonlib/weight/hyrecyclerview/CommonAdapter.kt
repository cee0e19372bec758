/*
 * Adds one ItemViewDelegate in init. It claims every item and forwards layout and binding to the
 * abstract layoutId() and convert().
 */
package com.talviren.commonlib.weight.hyrecyclerview

import android.content.Context
import com.talviren.commonlib.weight.hyrecyclerview.base.ItemViewDelegate
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder

/** A MultiItemTypeAdapter with one row kind: the subclass names its layout and fills each row. */
abstract class CommonAdapter<T>(context: Context, datas: List<T>) : MultiItemTypeAdapter<T>(context, datas) {

    abstract fun layoutId(): Int

    abstract fun convert(holder: ViewHolder, t: T, position: Int)

    init {
        addItemViewDelegate(object : ItemViewDelegate<T> {
            // layoutId() is called through the delegate when it is asked for, not during init,
            // when subclass fields are not yet set.
            override fun getItemViewLayoutId(): Int = layoutId()
            override fun isForViewType(item: T, position: Int): Boolean = true
            override fun convert(holder: ViewHolder, t: T, position: Int) = this@CommonAdapter.convert(holder, t, position)
        })
    }
}
