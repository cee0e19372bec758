/*
 * Draws a horizontally centred row of equal grey round badges, each as wide as the view is tall,
 * with its text centred. calculationSize derives the text size, baseline and badge rectangle once,
 * and reSize derives the row width used for centring. onDraw moves the canvas one badge plus one
 * margin per entry. reSize runs on a size change and again in setLotteryBall, so the centring
 * follows the current entry count.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.talviren.commonlib.kotlin.dip

/**
 * 5位置开奖记录 灰色小球
 */
class LotteryGrayBall @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mBaseLineY: Float = 0f
    private val mData = ArrayList<String>()
    private val mMinMargin = 10//最小值
    private var mTextPadding = 20

    private var mTextPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#333333")
    }

    private var mRect = RectF()

    private var mBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#dedede")
    }

    //个数textview的长度
    private var mCountTvWidth = 0f

    fun setLotteryBall(history: List<String>) {
        mData.clear()
        mData.addAll(history)
        reSize()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, getMeasureHeightSize(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculationSize()
        reSize()
    }

    private fun calculationSize() {
        // Guarded by the baseline, so the text size and badge rectangle keep the first measured
        // height.
        if (mBaseLineY != 0f) return
        val mViewHeight = measuredHeight
        mTextPaint.textSize = mViewHeight / (5f) * 3
        mTextPaint.fontMetrics.run {
            mBaseLineY = (mViewHeight shr 1) - top / 2 - bottom / 2
        }
        mRect = RectF(0f, 0f, measuredHeight.toFloat(), measuredHeight.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate((measuredWidth - mCountTvWidth) / 2f, 0f)
        //画背景
        val length = measuredHeight.toFloat()
        mData.forEach {
            // Corner radii equal to the full side length make the square badge fully round.
            canvas.drawRoundRect(mRect,length,length,mBgPaint)
            canvas.drawText(it, length / 2f, mBaseLineY, mTextPaint)
            canvas.translate(mMinMargin + length, 0f)
        }

    }

    private fun reSize() {
        // n badges and n - 1 gaps: five badges at height 50 take 5*50 + 4*10 = 290 px, so a 390 px
        // view starts them at x 50.
        mCountTvWidth = (measuredHeight * mData.size + mMinMargin * mData.size).toFloat() - mMinMargin.toFloat()

    }

    private fun getMeasureHeightSize(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (specMode == MeasureSpec.EXACTLY) {
            specSize
        } else {
            // Any mode other than EXACTLY, including AT_MOST, falls back to dip(25).
            dip(25)
        }
    }

}
