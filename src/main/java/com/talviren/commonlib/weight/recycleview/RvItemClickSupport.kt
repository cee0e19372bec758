/*
 * Adds item click and long-click callbacks to a RecyclerView by listening for child attach events
 * and installing handlers on each row view as it attaches. One instance is kept per RecyclerView
 * in a view tag, so addTo returns the existing support if one is set and removeFrom unregisters
 * it. Listeners must be set before rows attach, because handlers are only installed on attachment.
 */
package com.talviren.commonlib.weight.recycleview

import android.support.v7.widget.RecyclerView
import android.view.View
import com.talviren.commonlib.R
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.longClick

/**
 * Recyclerview的条目点击事件支持
 */
class RvItemClickSupport private constructor(private val mRecyclerView: RecyclerView) {

    private var mOnItemClickListener: OnRvItemClickListener? = null
    private var mOnItemLongClickListener: OnRvItemLongClickListener? = null

    /**
     * Listener presence is checked at attach time, but each handler reads the field again when it
     * fires, so a replaced listener is used even for rows wired earlier.
     */
    private val mAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewAttachedToWindow(view: View) {
            if (mOnItemClickListener != null) {
                view.click {
                    mOnItemClickListener?.let { listener ->
                        val holder = mRecyclerView.getChildViewHolder(it)
                        // The position is read from the holder at click time, so it follows
                        // inserts and moves after binding; it can be RecyclerView.NO_POSITION
                        // while the adapter is mid-update.
                        listener.onItemClicked(mRecyclerView, it, holder.adapterPosition)
                    }
                }
            }
            if (mOnItemLongClickListener != null) {
                view.longClick {
                    mOnItemLongClickListener?.let { listener ->
                        val holder = mRecyclerView.getChildViewHolder(it)
                        listener.onItemLongClicked(mRecyclerView, it, holder.adapterPosition)
                    } ?: false
                }
            }
        }


        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        mRecyclerView.setTag(R.id.itemClickSupport, this)
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener)
    }

    fun setOnItemClickListener(listener: OnRvItemClickListener): RvItemClickSupport {
        mOnItemClickListener = listener
        return this
    }

    fun setOnItemLongClickListener(listener: OnRvItemLongClickListener): RvItemClickSupport {
        mOnItemLongClickListener = listener
        return this
    }

    private fun detach(view: RecyclerView) {
        view.removeOnChildAttachStateChangeListener(mAttachListener)
        view.setTag(R.id.itemClickSupport, null)
    }

    companion object {

        @JvmStatic
        fun addTo(view: RecyclerView): RvItemClickSupport {
            // Reusing the tagged instance keeps a second attach listener from being registered on
            // the same view.
            return view.getTag(R.id.itemClickSupport) as? RvItemClickSupport ?: RvItemClickSupport(view)
        }

        @JvmStatic
        fun removeFrom(view: RecyclerView): RvItemClickSupport? {
            return (view.getTag(R.id.itemClickSupport) as? RvItemClickSupport)?.apply {
                detach(view)
            }
        }
    }
}
