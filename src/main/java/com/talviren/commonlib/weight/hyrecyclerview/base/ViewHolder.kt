/*
 * Wraps one inflated row for the delegates' convert calls and keeps the context so colour
 * resources can be resolved. Every setter returns the holder, so a row can be filled in one
 * chained expression.
 */
package com.talviren.commonlib.weight.hyrecyclerview.base

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.widget.TextView

/** Row holder that looks each view up once and keeps it, with setters by view id. */
class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * A cache hit skips findViewById; a miss searches the row once and stores the result under its
     * id.
     */
    private fun find(id: Int): View = views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }

    /**
     * The cast is unchecked: asking for the wrong view class fails with ClassCastException where
     * the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = find(id) as T

    fun setText(id: Int, text: CharSequence?): ViewHolder {
        getView<TextView>(id).text = text
        return this
    }

    fun setVisible(id: Int, visible: Boolean): ViewHolder {
        find(id).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBackgroundRes(id: Int, backgroundRes: Int): ViewHolder {
        find(id).setBackgroundResource(backgroundRes)
        return this
    }

    fun setTextColorRes(id: Int, colorRes: Int): ViewHolder {
        getView<TextView>(id).setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener): ViewHolder {
        find(id).setOnClickListener(listener)
        return this
    }
}
