/*
 * Draws ten rounded squares in a row, each showing one entry of mData either as the number itself
 * or as a big/small or odd/even label, depending on the mode. calculationSize computes the square
 * geometry once, on the first size change. onDraw then walks the cached rects and reads mData by
 * position. setToggleSet and setTvMode return this for chaining but do not redraw, so they show at
 * the next draw, while setPkText redraws at once. In the colour and label rules every entry is
 * parsed with toInt, so entries must be numeric.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import kotlin.math.min

class Pk10TextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Chooses both the label drawn in each square and its colours.
     */
    enum class PkMode {
        /**
         * 号码
         */
        NUM,

        /**
         * 大小
         */
        BIG,

        /**
         * 单双
         */
        SINGLE;

    }

    /**
     * In NUM mode, numbers in this set get their own background from mBgColor and white text, and
     * all other numbers get mBgColor[0] and dark text.
     */
    private var mBgToggleSet = HashSet<Int>().apply {
        add(1)
        add(2)
        add(3)
        add(4)
        add(5)
        add(6)
        add(7)
        add(8)
        add(9)
        add(10)
    }

    private var mCurrentMode = PkMode.NUM

    private var mViewHeight = -1

    private val mMinMargin = 10

    /**
     * The side of each square: the smaller of the view height and one tenth of the width left
     * after nine minimum gaps.
     */
    private var mChildWidth: Int = 0

    private var mBgPaint = Paint().apply {
        isAntiAlias = true
    }

    private var mTextPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 30f
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Filled once with ten rects, left to right.
     */
    private val mRectFList = ArrayList<RectF>()

    private var mBaseLineY: Float = 0.toFloat()

    private var mData = listOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")

    /**
     * Indexed directly by the parsed number, so there are eleven entries, and index 0 serves
     * numbers outside the toggle set.
     */
    private val mBgColor = intArrayOf(
            Color.parseColor("#00ffffff"),
            Color.parseColor("#ffbe00"),
            Color.parseColor("#038af3"),
            Color.parseColor("#434343"),
            Color.parseColor("#f27200"),
            Color.parseColor("#60d5d7"),
            Color.parseColor("#4804f7"),
            Color.parseColor("#a7a7a7"),
            Color.parseColor("#f40e00"),
            Color.parseColor("#670c00"),
            Color.parseColor("#27b902")
    )

    private val mTextColorNormal = Color.parseColor("#333333")

    private val mBlueColor = Color.parseColor("#13a4e5")

    private val mRedColor = Color.parseColor("#ce0319")

    /**
     * Stores the caller's set itself, so later changes to that set affect the next draw.
     */
    fun setToggleSet(set: HashSet<Int>): Pk10TextView {
        this.mBgToggleSet = set
        return this
    }

    fun setPkText(list: List<String>) {
        this.mData = list
        invalidate()
    }

    fun setTvMode(PkMode: PkMode): Pk10TextView {
        this.mCurrentMode = PkMode
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculationSize()
    }

    private fun calculationSize() {
        // Geometry is computed only once, and later size changes keep the first values.
        if (mViewHeight > 0) {
            return
        }
        mViewHeight = measuredHeight
        // A view 1000 × 80 gives (1000 - 90) / 10 = 91, so the side is min(80, 91) = 80.
        mChildWidth = min(mViewHeight, ((measuredWidth - (mMinMargin * 9)) / 10))
        // The text is two thirds of the side, so 80 gives about 53.3.
        mTextPaint.textSize = mChildWidth / 3f * 2
        var fontMetrics = mTextPaint.fontMetrics
        mBaseLineY = mViewHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2
        val top = (mViewHeight - mChildWidth) / 2
        // The actual gap spreads the leftover width over nine gaps: (1000 - 800) / 9 = 22, so the
        // ninth square starts at (22 + 80) × 9 = 918 and ends at 998.
        val lineMargin = ((measuredWidth - (mChildWidth * 10)) / 9)
        for (i in 0..9) {
            val left = (lineMargin + mChildWidth) * i
            mRectFList.add(RectF(left.toFloat(), top.toFloat(), (mChildWidth + left).toFloat(), (mChildWidth + top).toFloat()))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mRectFList.forEachIndexed { index, rectF ->
            val num = mData[index]
            mBgPaint.color = getBgPainColor(num)
            canvas.drawRoundRect(rectF, 10F, 10F, mBgPaint)
            mTextPaint.color = getTextPainColor(num)
            canvas.drawText(getDotStr(num), rectF.left + mChildWidth / 2, mBaseLineY, mTextPaint)
        }
    }

    private fun getDotStr(num: String): String {
        return when (mCurrentMode) {
            PkMode.NUM -> {
                num
            }
            PkMode.BIG -> {
                // 6 to 10 count as big and the rest as small.
                if (num.toInt() > 5) "大" else "小"
            }
            PkMode.SINGLE -> {
                if (num.toInt() % 2 == 0) "双" else "单"
            }
        }
    }

    private fun getBgPainColor(num: String): Int {
        return when (mCurrentMode) {
            // The number is the array index, so in NUM mode it must lie between 0 and 10.
            PkMode.NUM -> if (mBgToggleSet.contains(num.toInt())) mBgColor[num.toInt()] else mBgColor[0]
            PkMode.BIG -> if (num.toInt() > 5) mRedColor else mBlueColor
            PkMode.SINGLE -> if (num.toInt() % 2 == 0) mBlueColor else mRedColor
        }
    }

    private fun getTextPainColor(num: String): Int {
        return when (mCurrentMode) {
            PkMode.NUM -> if (mBgToggleSet.contains(num.toInt())) Color.WHITE else mTextColorNormal
            PkMode.BIG, PkMode.SINGLE -> Color.WHITE
        }
    }

}
