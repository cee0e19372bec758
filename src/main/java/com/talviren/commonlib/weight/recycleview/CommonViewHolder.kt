/*
 * Lets CommonAdapter's convert reach row views by id, searching the row for each id only on first
 * use.
 */
package com.talviren.commonlib.weight.recycleview

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.widget.TextView

/** Row holder that looks each view up once and keeps it. */
class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    private fun find(id: Int): View = views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }

    /**
     * The JVM name keeps this from clashing with the generic getView below, which erases to the
     * same signature.
     */
    @JvmName("getAnyView")
    fun getView(id: Int): View = find(id)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = find(id) as T

    fun setTvText(id: Int, text: CharSequence?): CommonViewHolder {
        getView<TextView>(id).text = text
        return this
    }
}
