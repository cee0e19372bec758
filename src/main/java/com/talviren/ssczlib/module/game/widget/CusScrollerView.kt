/*
 * Lets the first child be dragged and flung vertically by scrolling this layout.
 * dispatchTouchEvent refuses gestures that start outside the child. onTouchEvent moves the content
 * with scrollTo while dragging and measures finger speed. On release it starts a Scroller run,
 * which computeScroll applies frame by frame within the same limits as a drag. A short tap on the
 * child is reported through listener.
 */
package com.talviren.ssczlib.module.game.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Scroller

/**
 *自定义 ScrollView
 */
class CusScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Called through click() when the finger lifts over the first child at most DIS pixels from
     * where it went down.
     */
    var listener: OnChildDownListener? = null
    private var thisStartY = 0f
    private var diffy = 0f

    private var touchDownX = 0f
    private var touchDownY = 0f

    private var isTouching = false
    private var isUp = false

    var mStartY = 0f
    private var time = 1500

    private var lastTouchY = 0f
    private var lastTouchYTime = 0L

    private var topBoundHeight = 0

    private val mScroller by lazy { Scroller(context) }
    private var velocity = 0f
    private var lastScrollY = 0

    companion object {
        private const val DIS = 15
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If the down point is outside the first child, false is returned here, so neither this
        // view nor its children receive the rest of the gesture.
        if (ev.action == MotionEvent.ACTION_DOWN && !isTouchPointInView(getChildAt(0), ev.rawX.toInt(), ev.rawY.toInt())) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                velocity = 0f
                thisStartY = event.y
                diffy = event.y - thisStartY
                if (!mScroller.isFinished)
                    mScroller.abortAnimation()

                touchDownX = event.x
                touchDownY = event.y
                mStartY = -scrollY.toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                diffy = event.y - thisStartY
                // Clamps to the range from -(height - child height) to -topBoundHeight; with
                // height 1000, child 600, bound 0 and mStartY 100, a 150 px drag down gives -250,
                // and a 400 px drag gives -400.
                val shouldScrollY = when {
                    -mStartY - diffy >= -topBoundHeight -> -topBoundHeight //区间控制滑动
                    Math.abs(-mStartY - diffy) >= height - getChildAt(0).height -> - (height - getChildAt(0).height)
                    else -> (-mStartY - diffy).toInt()
                }
                scrollTo(0, shouldScrollY)

                val thisTouchY = event.y
                val now = System.currentTimeMillis()
                // Velocity is in pixels per millisecond, and the check skips a move in the same
                // millisecond, which would divide by zero.
                if (now > lastTouchYTime) velocity = (thisTouchY - lastTouchY) / (now - lastTouchYTime)
                isUp = thisTouchY <= lastTouchY
                lastTouchY = thisTouchY
                lastTouchYTime = now
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With time 1500 the fling distance is velocity times 300 with its sign reversed,
                // so a drag down at 2 px/ms moves scrollY by -600 over 1.5 s.
                val dest = - (velocity * time * 0.2).toFloat()
                mStartY = (-scrollY).toFloat() - 0f
                isTouching = false
                lastScrollY = scrollY
                smoothScroll(dest.toInt(), time)
            }
        }
        if (event.action == MotionEvent.ACTION_UP && isTouchPointInView(getChildAt(0), event.rawX.toInt(), event.rawY.toInt())) {
            if (calDistance(touchDownX, touchDownY, event.x, event.y) <= DIS) listener?.click()
        }
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            mStartY = -mScroller.currY.toFloat()
            // Checks the scrollY left by the previous frame, and crossing either end stops the
            // fling and pins the content at that end.
            if (scrollY >= -topBoundHeight) { //控制滑动范围
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                    scrollTo(0, -topBoundHeight)//如果 offset 大于 topBoundHeight 则设置为 topBoundHeight
                }
            } else if (Math.abs(scrollY) >= height - getChildAt(0).height) {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                    scrollTo(0, getChildAt(0).height - height)
                }
            } else {
                scrollTo(mScroller.currX, mScroller.currY)
            }
            postInvalidate()
        }
    }

    private fun smoothScroll(destY: Int, duration: Int) {
        mScroller.startScroll(0, scrollY, 0, destY, duration)
        invalidate()
    }

    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        // Uses screen coordinates and measured size with both edges inclusive, matching the raw
        // event positions it is given.
        view ?: return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y in top..bottom && x in left..right
    }

    private fun calDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        val dis = (dx * dx + dy * dy).toDouble()
        return Math.sqrt(dis).toFloat()
    }

    interface OnChildDownListener {
        fun click()
    }
}
