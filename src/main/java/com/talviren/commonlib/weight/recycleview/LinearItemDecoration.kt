/*
 * getItemOffsets opens a gap under each row, and onDraw fills it for every visible child, beneath
 * the rows.
 */
package com.talviren.commonlib.weight.recycleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** A 1px light grey line under every row of a vertical list. */
class LinearItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#e5e5e5") }
    /**
     * In raw pixels, not dp, so the line is one physical pixel thick on every screen.
     */
    private val height = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Spans the list's width inside its padding rather than the child's own bounds, from
            // the child's bottom into the reserved gap.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (child.bottom + height).toFloat(), paint)
        }
    }
}
