/*
 * Draws a centred row of short text tags with a "+" before the seventh tag. Each tag sits in a
 * stroked box whose text and border colour depend on the tag. A box is at least as wide as the
 * view is tall, or the text width plus padding if that is wider. reSize sums those widths to
 * centre the row and runs on every size change and every draw, so setLotteryInfo needs only
 * invalidate.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * 开奖记录信息 大小 和值等 蓝綠紅球
 */
class Lottery6HeInfoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mBaseLineY: Float = 0f
    private var mPlusSize: Int = 0
    private var mViewHeight = -1

    private val mData = ArrayList<String>()
    private val mMinMargin = 10//最小值
    private var mTextPadding = 20

    private var mTextPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    val rect = Rect()

    private var mBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    //个数textview的长度
    private var mCountTvWidth = 0f
    private val mGreyColor = Color.parseColor("#333333")
    private val mRedColor = Color.parseColor("#ce0319")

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
        // Text is three fifths of the height, so a 50 px view uses 30 px text.
        mTextPaint.textSize = mViewHeight / (5f) * 3
        mTextPaint.fontMetrics.run {
            mBaseLineY = (mViewHeight shr 1) - top / 2 - bottom / 2
        }
        mPlusSize = mViewHeight / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        reSize()
        // startX is the left edge of the current box and advances by the box width plus the
        // margin.
        var startX = (measuredWidth - mCountTvWidth) / 2f
        var index = 0
        mData.forEach {
            index++
            if (index == 7) {
                canvas.drawText("+", mPlusSize / 2f + startX, mBaseLineY, mTextPaint)
                //位移画布
                canvas.translate((mPlusSize + mMinMargin).toFloat(), 0f)
            }
            //画背景
            mTextPaint.getTextBounds(it,0,it.length,rect)
            // At height 50, a tag 20 px wide gets a 50 px box, while one 40 px wide gets a 60 px
            // box.
            val mViewWidth = Math.max(mViewHeight, rect.width() + mTextPadding)
            mTextPaint.color = getTvPainColor(it)
            mBgPaint.color = getTvPainColor(it)
            canvas.drawText(it, mViewWidth / 2 + startX, mBaseLineY, mTextPaint)
            // The box runs from y 1 to height - 1, so the 2 px stroke, centred on the edge, stays
            // inside the view.
            canvas.drawRect(startX, 1f, mViewWidth + startX, mViewHeight - 1f, mBgPaint)
            startX += (mViewWidth + mMinMargin)
        }
    }

    private fun reSize() {
        var needWidth = 0
        mData.forEach {
            mTextPaint.getTextBounds(it, 0, it.length, rect)
            needWidth += Math.max(rect.width() + mTextPadding, mViewHeight)
        }
        mCountTvWidth = needWidth + (mData.size - 1) * mMinMargin +
                (if (mData.size >= 7) (mPlusSize + mMinMargin).toFloat() else 0f)
    }

    /**
     * "大", "双" and "龙" get the red colour, and any other text gets the grey one.
     */
    private fun getTvPainColor(text: String) =
        when (text) {
            "大", "双", "龙" -> {
                mRedColor
            }
            else -> mGreyColor
        }

    private fun getMeasureHeightSize(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (specMode == MeasureSpec.EXACTLY) {
            specSize
        } else {
            // Without an exact height the view is mTextPadding shl 2, which is 80 px.
            mTextPadding shl 2
        }
    }
}
