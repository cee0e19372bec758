/*
 * getItemOffsets opens the gaps and onDraw fills them, drawing each visible child's strips beneath
 * the children.
 */
package com.talviren.commonlib.weight.recycleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** A gap of space px in the given colour right of and below every cell of a grid. */
class GridItemDecoration(context: Context, private val space: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, space, space)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            // The right strip runs space past the cell's bottom, so it also fills the corner: with
            // right 100, top 0, bottom 50 and space 4 it covers x 100 to 104 and y 0 to 54.
            c.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + space).toFloat(), (v.bottom + space).toFloat(), paint)
            c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + space).toFloat(), paint)
        }
    }
}
