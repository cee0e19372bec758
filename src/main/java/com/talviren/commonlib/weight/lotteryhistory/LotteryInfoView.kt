/*
 * Draws a horizontally centred row of outlined boxes, one per string, with each string centred in
 * its box, in red for certain labels and grey for all others. setLotteryInfo replaces the list and
 * redraws. onSizeChanged derives the text size and baseline from the measured height. reSize
 * totals the box widths so that onDraw can centre the row. Both methods size each box the same
 * way, so any change to that rule must be made in both.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * 历史。记录自定义
 */
class LotteryInfoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    /**
     * Fixed pixel gap between adjacent boxes.
     */
    private val mMinMargin = 10

    /**
     * Added to the text width to give each box its width, and shifted left by 2 to give the
     * default height of 80 px.
     */
    private var mTextPadding = 20

    private var mTextPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var mBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val mGreyColor = Color.parseColor("#333333")

    private val mRedColor = Color.parseColor("#ce0319")

    /**
     * Scratch bounds reused by every getTextBounds call, so no Rect is allocated for each item.
     */
    val rect = Rect()

    /**
     * Stays -1 until onSizeChanged copies the measured height.
     */
    private var mViewHeight = -1

    private var mBaseLineY: Float = 0.toFloat()

    private var mCountTvWidth: Float = 0.toFloat()

    private var mData: ArrayList<String> = ArrayList()

    fun setLotteryInfo(history: List<String>) {
        mData.clear()
        mData.addAll(history)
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
        mViewHeight = measuredHeight
        // The text takes three fifths of the height, so an 80 px view gets 48 px text.
        mTextPaint.textSize = mViewHeight / 5f * 3
        val fontMetrics = mTextPaint.fontMetrics
        // The top metric is negative and the bottom is positive, so subtracting their average from
        // half the height centres the glyphs vertically.
        mBaseLineY = mViewHeight.shr(1) - fontMetrics.top / 2 - fontMetrics.bottom / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The width is recomputed on every draw because setLotteryInfo can change the strings
        // without any size change.
        reSize()
        // This centres the row, so a 500 px view with a 300 px row starts at x = 100.
        var tempLeft = (measuredWidth.toFloat() - mCountTvWidth) / 2
        mData.forEach {
            mTextPaint.getTextBounds(it, 0, it.length, rect)
            // A box is never narrower than the view height: text 30 px wide gives 30 + 20 = 50,
            // which rises to 80 at height 80, so short labels get square boxes.
            val width = max(mViewHeight, rect.width() + mTextPadding)
            mTextPaint.color = getTvPainColor(it)
            mBgPaint.color = getTvPainColor(it)
            canvas.drawText(it, width / 2 + tempLeft, mBaseLineY, mTextPaint)
            // Insetting top and bottom by one pixel keeps the 2 px stroke inside the view.
            canvas.drawRect(tempLeft, 1f, tempLeft + width, mViewHeight - 1f, mBgPaint)
            tempLeft += width + mMinMargin
        }
    }

    private fun reSize() {
        var countWidth = 0
        mData.forEach {
            mTextPaint.getTextBounds(it, 0, it.length, rect)
            countWidth += max(rect.width() + mTextPadding, mViewHeight)
        }
        // n boxes have n - 1 gaps, so an empty list gives -10, but then nothing is drawn.
        mCountTvWidth = (countWidth + ((mData.size - 1) * mMinMargin)).toFloat()
    }

    /**
     * Only an exact match on one of the three labels gets red.
     */
    private fun getTvPainColor(text: String): Int {
        when (text) {
            "大", "双", "龙" -> return mRedColor
        }
        return mGreyColor
    }

    /**
     * AT_MOST and UNSPECIFIED both fall back to 80 px, and only EXACTLY uses the size the parent
     * gives.
     */
    private fun getMeasureHeightSize(measureSpec: Int): Int {
        var mode = View.MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.AT_MOST -> {
                return mTextPadding.shl(2)
            }
            MeasureSpec.EXACTLY -> {
                return size
            }
        }
        return mTextPadding.shl(2)
    }

}
