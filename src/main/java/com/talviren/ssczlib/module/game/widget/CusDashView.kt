/*
 * Draws a one-dip-wide dashed vertical line down the horizontal centre of the view, from top to
 * bottom. onSizeChanged rebuilds the path for the current size, and onDraw only strokes that path
 * with a paint that is built lazily on first use.
 */
package com.talviren.ssczlib.module.game.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.ssczlib.R

/**
 * 自定义分割虚线
 */
class CusDashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = getColorByRes(this@CusDashView.context, R.color.divider_color)
            style = Paint.Style.STROKE
            strokeWidth = dip(1).toFloat()
            // The pattern is read once, when the paint is first used, so later changes to
            // dashLength or dashGap are not seen; 5 dip on and 3 dip off repeat every 8 dip.
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap, dashLength, dashGap), 0F)
        }
    }

    private var dashLength = dip(5).toFloat() //实线部分的长度
    private var dashGap = dip(3).toFloat() //分割虚线的间隔

    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width / 2f, height * 1f)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
