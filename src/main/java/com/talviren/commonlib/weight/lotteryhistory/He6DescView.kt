/*
 * Draws a row of centred text labels, all sized from the view height, with a "+" inserted before
 * the seventh label. onMeasure fixes the height, and onSizeChanged then derives the text size,
 * baseline, cell widths and the left offset that centres the row. onDraw walks the labels, moving
 * the canvas one cell at a time. setHe6Desc replaces the labels, recomputes the centring offset
 * and redraws.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.talviren.commonlib.kotlin.dip

/**
 * 开奖记录 开奖说明 数字标签
 */
class He6DescView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Left shift that centres the row. With height 50 and seven labels the row is 50*7 + 25 + 10*7
     * = 445 px, so a 535 px width gives an offset of 45.
     */
    private var mCanvasOffset = 0f
    private var mBaseLineY: Float = 0f
    private var mPlusSize: Int = 0
    private var mViewSize: Int = 0
    private var mTextPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#333333")
    }
    private val mMinMargin = 10//最小值
    private val mData = ArrayList<String>()

    /**
     * Seven placeholder labels are shown until setHe6Desc is called.
     */
    init {
        mData.addAll(arrayListOf("1", "2", "3", "4", "5", "6", "7"))
    }

    fun setHe6Desc(list: List<String>) {
        mData.clear()
        mData.addAll(list)
        mCanvasOffset = (measuredWidth - (mViewSize * mData.size + mMinMargin * (mData.size - 1) +
                (if (mData.size >= 7) mPlusSize + mMinMargin else 0))) / 2f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculationSize()
        //算出一共的宽度 得到偏移值
        mCanvasOffset = (measuredWidth - (mViewSize * mData.size + mMinMargin * (mData.size - 1) +
                (if (mData.size >= 7) mPlusSize + mMinMargin else 0))) / 2f
    }

    private fun calculationSize() {
        // A non-zero baseline means the sizes were already derived, so they are computed once and
        // kept even if the height later changes.
        if (mBaseLineY != 0f) return
        val mViewHeight = measuredHeight
        mTextPaint.textSize = mViewHeight / 2f
        mTextPaint.fontMetrics.run {
            // fontMetrics.top is negative, so subtracting half of it moves the baseline down from
            // the vertical middle.
            mBaseLineY = (mViewHeight shr 1) - top / 2 - bottom
        }
        mViewSize = mViewHeight
        mPlusSize = mViewHeight / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, getMeasureHeightSize(heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(mCanvasOffset, 0f)
        var index = 0
        mData.forEach {
            index++
            if (index == 7) {
                canvas.drawText("+", mPlusSize / 2f, mBaseLineY, mTextPaint)
                //位移画布
                canvas.translate((mPlusSize + mMinMargin).toFloat(), 0f)
            }
            canvas.drawText(it, mViewSize / 2f, mBaseLineY, mTextPaint)
            canvas.translate((mViewSize + mMinMargin).toFloat(), 0f)
        }
    }

    private fun getMeasureHeightSize(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (specMode == MeasureSpec.EXACTLY) {
            specSize
        } else {
            dip(25)
        }
    }

}
