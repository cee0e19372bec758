/*
 * A LinearLayout whose first child can be dragged around inside it by scrolling the layout's
 * content, and which reports a tap on that child through listener. dispatchTouchEvent drops any
 * gesture whose down lands outside the child. onTouchEvent turns finger movement into scrollTo
 * calls, clamped so the child stays between the top-left and bottom-right corners. On up or
 * cancel, the offset is saved in mStartX and mStartY so the next drag goes on from there.
 * computeScroll steps any Scroller animation with the same vertical clamp and keeps mStartY in
 * step.
 */
package com.talviren.commonlib.weight.dragview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Scroller
import kotlin.math.abs

class DragView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only computeScroll reads this animation; smoothScroll and fling start it.
     */
    private val mScroller: Scroller by lazy { Scroller(context) }
    var touchDownX: Float = 0f
    var touchDownY: Float = 0f
    var isUp: Boolean = false
    var v: Float = 0f
    private var isFirst: Boolean = true
    var diffx: Float = 0f
    var thisStartX: Float = 0f
    /**
     * mStartX and mStartY hold the child's offset after the last drag as negated scroll values, so
     * a new drag adds its finger movement on top.
     */
    var mStartX: Float = 0f
    var mStartY: Float = 0f
    var diffy: Float = 0f
    var thisStartY: Float = 0f

    val DIS = 15
    var lastScrollY: Int = 0
     var time: Int =1500
    var lastTouchY: Float = 0f
    var lastTouchYTime: Long = 0

    interface OnChildDownListener{
        fun click()
    }

    var listener:OnChildDownListener?=null


    var isTouching: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Ignore touches that start outside the first child
        if (ev.action == MotionEvent.ACTION_DOWN
                && !isTouchPointInView(getChildAt(0), ev.rawX.toInt(), ev.rawY.toInt())
                ) {
            // Returning false on the down means no later event of this gesture reaches this view.
            return false
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        log("CusScrollerView onTouchEvent $action ")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true

                // Drag deltas are measured from this down point, not from the previous move.
                thisStartY = event.y
                thisStartX = event.x
                if (!mScroller.isFinished)
                    // Stopping a running animation lets the finger take over from the current
                    // position.
                    mScroller.abortAnimation()
                touchDownX = event.x
                touchDownY = event.y

            }

            MotionEvent.ACTION_MOVE -> {
                log("ACTION_MOVE onTouchEvent $action ")
                diffy = event.y - thisStartY
                diffx = event.x - thisStartX

                var l: Int
                // With height 1000, child height 200, mStartY 0 and a drag of 900 down, -0-900
                // gives -900, whose size reaches 800, so l becomes -800 and the child rests at the
                // bottom; any upward drag past the start gives l 0.
                if (-mStartY - diffy >= 0) {
                    l = 0

                } else {
                    if(abs(-mStartY - diffy)>=(this.height- getChildAt(0).height)){


                        l = -(this.height- getChildAt(0).height)

                    } else {
                        l = (-mStartY - diffy).toInt()
                    }

                }
                // The horizontal offset gets the same clamp, to between -(width minus child width)
                // and 0.
                var t: Int = (-mStartX - diffx).toInt()
                if (t >= 0) {
                    t = 0

                } else {
                    if(abs(t)>=(this.width- getChildAt(0).width)){
                        t = -(this.width- getChildAt(0).width)
                    }

                }

                scrollTo(t, l)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Saved here so the next ACTION_DOWN continues from where this drag stopped.
                mStartX = (-scrollX).toFloat()
                mStartY = (-scrollY).toFloat()
                val scrollToY = -((v*time)*0.2).toFloat()
                isTouching = false
                lastScrollY = scrollY
            }
        }

        // A tap fires only when the finger lifts inside the child within DIS pixels of its down
        // point; a longer drag that ends over the child does not click.
        if (action == MotionEvent.ACTION_UP
                && isTouchPointInView(getChildAt(0), event.rawX.toInt(), event.rawY.toInt())
                ) {
            if(calDistance(touchDownX, touchDownY, event.x, event.y)<=DIS&&listener!=null)
                listener!!.click()
        }

        // Consuming every event keeps the moves and the up arriving here.
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {

            // Keeps the drag origin in step with the animation, so a drag after it starts from the
            // animated position.
            mStartY = (-mScroller.currY).toFloat()
            // At or past 0, or past the bottom limit, the animation is stopped and the view is
            // snapped to that edge.
            if (scrollY >= 0) {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                    scrollTo(0, 0)
                }
            } else {
                if(abs(scrollY)>=(this.height- getChildAt(0).height)){
                    if (!mScroller.isFinished) {
                        mScroller.abortAnimation()
                        scrollTo(0, (getChildAt(0).height-this.height))
                    }
                } else {
                    scrollTo(mScroller.currX, mScroller.currY)
                }

            }
            postInvalidate()
        }

    }

    /**
     * destY正值表示视图向下滑动，destY负值表示视图向上滑动。
     *
     * @param destY
     * @param duration 持续时间
     */
    private fun smoothScroll(destY: Int, duration: Int) {
        // destY is added to the current scrollY; invalidate leads to computeScroll stepping the
        // animation.
        mScroller.startScroll(0, scrollY, 0, destY, duration)
        invalidate()
    }

    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null)
            return false
        val location = IntArray(2)
        // The view's screen position is compared with the event's raw screen coordinates, and
        // points on the edges count as inside.
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return if (y in top..bottom && x >= left && x <= right) {
            true
        } else {
            false
        }
    }

    fun fling() {
        // The bounds match the drag clamp: each axis runs from -(parent size minus child size) to
        // 0.
        mScroller.fling(scrollX, scrollY, 10, 10, -(this.width - getChildAt(0).width), 0, -(this.height - getChildAt(0).height), 0)
    }

    fun log(string: String) {
        Log.e("=======", string)
    }

    fun calDistance(x1:Float, y1:Float, x2:Float, y2:Float):Float {
        val dx = x1 - x2
        val dy = y1 - y2
        val dis = dx*dx + dy*dy
        // Straight-line distance in pixels, used for the tap threshold.
        return Math.sqrt(dis.toDouble()).toFloat()
    }

}
