/*
 * Draws three dice faces side by side, picking each face from six drawables. The size comes from
 * the intrinsic minimum height of the first die image and not from the layout. setSievesNum stores
 * the first three values and redraws. onDraw draws face value - 1 and then shifts the canvas right
 * for the next die.
 */
package com.talviren.commonlib.weight.lotteryhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.talviren.commonlib.R

/**
 * 历史。记录自定义
 */
class SievesView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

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

    /**
     * 组建的高度。决定骰子的大小
     * 以[ContextCompat.getDrawable]获取的是原图片的大小。
     */
    private var mViewHeight = ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_1)!!.minimumHeight

    /**
     * mViewHeight must be declared above this list because each face is bounded to a square of
     * that side at the origin. Index i holds face i + 1.
     */
    private val mPicture = ArrayList<Drawable>().apply {
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_1)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_2)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_3)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_4)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_5)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
        this.add(ContextCompat.getDrawable(getContext(), R.drawable.ic_dice_6)!!.apply { this.setBounds(0, 0, mViewHeight, mViewHeight) })
    }

    /**
     * 骰子之间的间隔
     */
    private val mMinMargin = 20

    /**
     * Each value must be between 1 and 6, because it selects mPicture[value - 1].
     */
    private var mData = intArrayOf(1, 2, 3)

    fun setSievesNum(list: List<String>) {
        // A list of fewer than three values hides the dice, so no previous faces stay, and entries
        // after the third are never read.
        if (list.size < 3) {
            visibility = INVISIBLE
            return
        }
        visibility = VISIBLE
        mData[0] = list[0].toInt()
        mData[1] = list[1].toInt()
        mData[2] = list[2].toInt()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Parent constraints are ignored, so a 60 px die gives 3 × 60 + 40 = 220 × 60.
        setMeasuredDimension(3 * mViewHeight + 2 * mMinMargin, mViewHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPicture[mData[0] - 1].draw(canvas)
        // The translations add up, so the second die starts at height + 20 and the third at 2 ×
        // (height + 20).
        canvas.translate(mViewHeight.toFloat() + mMinMargin, 0f)
        mPicture[mData[1] - 1].draw(canvas)
        canvas.translate(mViewHeight.toFloat() + mMinMargin, 0f)
        mPicture[mData[2] - 1].draw(canvas)
    }

}
