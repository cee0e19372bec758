/*
 * Every touch goes to both a pinch detector and a gesture detector, and both edit one working
 * matrix, mMatrix. mScale tracks its zoom over the fitted size, and applyMatrix copies the matrix
 * into the view's image matrix. resetMatrix fits the drawable centred whenever the drawable or the
 * view size changes, so zoom and pan are lost then.
 */
package com.talviren.ssczlib.module.chongzhi.customview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * 可缩放的图片：双指缩放、拖动，双击还原；单击图片以外的区域回调 ClickOutListner
 */
class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface ClickOutListner {
        fun clickOut()
    }

    private var clickOutListner: ClickOutListner? = null
    private val mMatrix = Matrix()
    /**
     * Kept between 1 (fitted) and 4 by onScale.
     */
    private var mScale = 1f

    fun setOnClickOutListner(listner: ClickOutListner) {
        clickOutListner = listner
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the new total zoom and turns it back into a step. At mScale 3 with
            // scaleFactor 2, min(4, 6) gives 4, so factor is 4/3 and mScale ends at 4; pinching
            // below 1 gives a step back to 1.
            val factor = Math.max(1f, Math.min(4f, mScale * detector.scaleFactor)) / mScale
            mScale *= factor
            mMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // At the fitted size a drag pans nothing and is not consumed.
            if (mScale <= 1f) return false
            mMatrix.postTranslate(-dx, -dy)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            resetMatrix()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // 点在图片显示区域之外视为点击外部
            val rect = imageRect()
            // Without a drawable, every tap counts as outside.
            if (rect == null || !rect.contains(e.x, e.y)) {
                clickOutListner?.clickOut()
            }
            return true
        }
    })

    /**
     * Reads false while the superclass constructor runs, since this initializer has not run yet.
     */
    private val ready = true

    init {
        // MATRIX makes the view draw the drawable with imageMatrix as set, not with its own
        // scaling.
        scaleType = ScaleType.MATRIX
    }

    private fun imageRect(): RectF? {
        val d = drawable ?: return null
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        return rect
    }

    private fun resetMatrix() {
        mMatrix.reset()
        mScale = 1f
        val d = drawable
        // Before layout the size is 0, and drawables without an intrinsic size report -1; in those
        // cases the identity matrix is kept.
        if (d != null && width > 0 && height > 0 && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            // 居中适配显示
            mMatrix.setRectToRect(RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        applyMatrix()
    }

    private fun applyMatrix() {
        imageMatrix = Matrix(mMatrix)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // 父类构造时也会调用，此时本类字段尚未初始化
        if (ready) resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Every event is consumed, so the detectors receive the whole gesture.
        return true
    }
}
