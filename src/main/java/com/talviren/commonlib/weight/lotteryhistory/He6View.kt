/*
 * Draws a row of numbered balls, with a "+" before the seventh ball. Each ball's drawable is
 * chosen by which of three fixed number sets contains its value. setHe6Num parses strings into
 * ints, and onSizeChanged sizes the text, the ball bounds and the centring offset from the view
 * height. onDraw moves the canvas cell by cell so that each drawable, bounded at the origin, lands
 * in its own slot. Sizing happens once, and later data changes recompute the offset and redraw.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.talviren.commonlib.R
import com.talviren.commonlib.kotlin.dip

/**
 * 开奖记录小球
 */
class He6View @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mCanvasOffset = 0f
    private var mBaseLineY: Float = 0f
    private var mPlusSize: Int = 0
    private var mViewSize: Int = 0
    //红球蓝球绿球
    private val mRedBall = ContextCompat.getDrawable(this.context, R.drawable.he6_ball_red)!!
    private val mGreenBall = ContextCompat.getDrawable(this.context, R.drawable.he6_ball_green)!!
    private val mBlueBall = ContextCompat.getDrawable(this.context, R.drawable.he6_ball_blue)!!

    /**
     * Pixels by which each number is shifted left and up against its ball image.
     */
    private val offset = 2//偏移量
    private var mTextPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#333333")
    }
    private val mMinMargin = 10//最小值

    private val mData = ArrayList<Int>()

    init {
        mData.addAll(arrayListOf(5, 15, 25, 35, 45, 33, 7))
    }

    /**
     * A value found in none of the three sets gets no ball, only its number text.
     */
    private val mRedSet = hashSetOf(1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46)
    private val mBlueSet = hashSetOf(3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48)
    private val mGreenSet = hashSetOf(5, 6, 11, 16, 17, 21, 22, 27, 28, 32, 33, 38, 39, 43, 44, 49)

    fun setHe6Num(list: List<String>) {
        mData.clear()
        list.forEach {
            // Entries that fail to parse are dropped silently, so ["01", "x", "49"] becomes [1,
            // 49] and later entries move up a slot.
            try {
                mData.add(it.toInt())
            } catch (e: Exception) {
            }
        }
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
        if (mBaseLineY != 0f) return
        val mViewHeight = measuredHeight
        mTextPaint.textSize = mViewHeight / 2f
        mTextPaint.fontMetrics.run {
            mBaseLineY = (mViewHeight shr 1) - top / 2 - bottom - offset
        }
        // Bounds stay at the origin and onDraw moves the canvas instead of the drawables, so one
        // square with sides equal to the height serves every slot.
        mRedBall.setBounds(0, 0, mViewHeight, mViewHeight)
        mGreenBall.setBounds(0, 0, mViewHeight, mViewHeight)
        mBlueBall.setBounds(0, 0, mViewHeight, mViewHeight)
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
            if (mRedSet.contains(it)) {//红球
                mRedBall.draw(canvas)

            } else if (mGreenSet.contains(it)) {//绿球
                mGreenBall.draw(canvas)

            } else if (mBlueSet.contains(it)) {//蓝球
                mBlueBall.draw(canvas)
            }
            // The text uses the same cell centre as the ball, minus offset, and the canvas then
            // advances one cell plus the margin.
            canvas.drawText(it.toString(), mViewSize / 2f - offset, mBaseLineY, mTextPaint)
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
