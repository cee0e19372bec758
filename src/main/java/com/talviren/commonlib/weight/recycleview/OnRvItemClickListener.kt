/*
 * A fun interface, so a Kotlin lambda can implement it.
 */
package com.talviren.commonlib.weight.recycleview

import android.support.v7.widget.RecyclerView
import android.view.View

fun interface OnRvItemClickListener {
    fun onItemClicked(recyclerView: RecyclerView, view: View, position: Int)
}
