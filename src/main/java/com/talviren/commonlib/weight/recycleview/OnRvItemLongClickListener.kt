/*
 * Long-click counterpart of OnRvItemClickListener: a fun interface whose callback returns a
 * Boolean.
 */
package com.talviren.commonlib.weight.recycleview

import android.support.v7.widget.RecyclerView
import android.view.View

fun interface OnRvItemLongClickListener {
    fun onItemLongClicked(recyclerView: RecyclerView, view: View, position: Int): Boolean
}
