/*
 * Scrolls the first child vertically by dragging, then lets it glide after release using a
 * Scroller. onTouchEvent turns the drag distance into a scroll offset kept between 0 and -(height
 * minus child height), and it tracks finger velocity. On release it starts a scroll whose length
 * grows with that velocity, and computeScroll steps the scroll, snapping to a bound once one is
 * passed. mStartY holds the negated resting offset between gestures.
 */
package com.talviren.ttzclib.module.gamek3.widge

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Scroller
import kotlin.math.sqrt

class CusScrollerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0 )
    : LinearLayout(context, attrs, defStyleAttr) {
    var lastTouchY: Float = 0.0f
    var lastTouchYTime: Long = 0
    var isUp: Boolean = false
    /**
     * Finger velocity in pixels per millisecond; it is positive while the finger moves down.
     */
    var v: Float = 0.0f
    var lastScrollY = 0
    var diffy: Float = 0.toFloat()
    var touchDownY = 0f
    var touchDownX = 0f
    var thisStartY = 0f
    var isTouching = false
    var listener: OnChildDownListener? = null
    private val mScroller: Scroller by lazy {
        Scroller(context)
    }
    private var isFirst = true
    private var mStartX: Float = 0.0f
    private var mStartY: Float = 0.0f
    /**
     * The largest distance in pixels between down and up that still counts as a click.
     */
    val DIS = 15
    /**
     * Length of the release scroll in ms; it also scales how far the scroll glides.
     */
    var time = 1500

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //强制判断按下是否在childview区域内，不在则不处理
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Returning false on a down outside the child's screen bounds makes this view skip the
            // rest of that gesture.
            if (!isTouchPointInView(getChildAt(0), ev.rawX.toInt(), ev.rawY.toInt())) {
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        log("CusScrollerView onTouchEvent $action ")

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true

                thisStartY = event.y

                diffy = event.y - thisStartY

                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }

                touchDownX = event.x
                touchDownY = event.y
                v = 0.0f
                lastTouchY = event.y
                lastTouchYTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {

                diffy = event.y - thisStartY

                val shouldScrollY: Int
                // For example, with mStartY 0, a bound of 200 and a 50 px drag down, -0-50 is -50,
                // so scrollTo(0, -50) shows the child 50 px lower; dragging up from rest clamps to
                // 0.
                shouldScrollY = if (-mStartY - diffy >= 0) {
                    0
                } else {
                    if (Math.abs(-mStartY - diffy) >= height - getChildAt(0).getHeight()) {
                        -(height - getChildAt(0).getHeight())
                    } else {
                        (-mStartY - diffy).toInt()
                    }
                }

                scrollTo(0, shouldScrollY)

                val thisTouchY = event.y
                val now = System.currentTimeMillis()
                // When no time has passed, the previous velocity is kept, which avoids dividing by
                // zero.
                if (now > lastTouchYTime) v = (thisTouchY - lastTouchY) / (now - lastTouchYTime)
                isUp = thisTouchY <= lastTouchY

                lastTouchY = thisTouchY
                lastTouchYTime = now
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // For example, v 0.5 with time 1500 gives dest -150, which carries the scroll 150
                // px further in the drag direction.
                val dest = -(v * time * 0.2).toFloat()

                mStartY = (-scrollY).toFloat() - 0

                isTouching = false

                lastScrollY = scrollY

                smoothScroll(dest.toInt(), time)
            }
            else -> {
            }
        }

        // A click needs the up inside the child and a straight-line travel of at most DIS from the
        // down point; a shift of 3 and 4 px gives 5 and counts.
        if (action == MotionEvent.ACTION_UP && isTouchPointInView(getChildAt(0), event.rawX.toInt(), event.rawY.toInt())) {
            if (calDistance(touchDownX, touchDownY, event.x, event.y) <= DIS) {
                listener?.click()
            }
        }


        return true
    }

    /**
     * 自动回弹
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            // Keeps mStartY following the scroll, so a drag that begins mid-glide continues from
            // the position on screen.
            mStartY = (-mScroller.currY).toFloat()

            // The bound check uses the offset before currY is applied; once it is past a bound,
            // the scroll stops and the view snaps to that bound.
            if (scrollY >= 0) {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                    scrollTo(0, 0)
                }
            } else {
                if (Math.abs(scrollY) >= height - getChildAt(0).height) {
                    if (!mScroller.isFinished) {
                        mScroller.abortAnimation()
                        scrollTo(0, getChildAt(0).height - height)
                    }
                } else {
                    scrollTo(mScroller.currX, mScroller.currY)
                }
            }

            postInvalidate()
        }
    }


    private fun smoothScroll(destY: Int, duration: Int) {
        mScroller.startScroll(0, scrollY, 0, destY, duration)
        invalidate()
    }

    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // The edges are inclusive screen coordinates based on the measured size.
        if (y in top..bottom && x in left..right) {
            return true
        }
        return false
    }

    fun fling() {
        mScroller.fling(0, scrollY, 10, 10, 0, 0
                , -(height - getChildAt(0).height), 0)
    }

    interface OnChildDownListener {
        fun click()
    }

    fun log(string: String) {
        Log.e("=======", string)
    }

    fun calDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dx * dx + dy * dy)
    }
}
