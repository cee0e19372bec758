/*
 * Draws a six-box password field over an EditText. The length filter caps input at boxCount
 * characters, and onDraw paints each box's border plus a filled dot in each box that holds a
 * character. The typed text never shows, because super.onDraw is not called.
 */
package com.talviren.ssczlib.module.tikuan.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatEditText
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet

/**
 * 6 格密码输入框：输入最多 6 位，每格画一个圆点代替字符
 */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val boxCount = 6
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#999999")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#333333")
    }

    init {
        // Caps the text at boxCount characters, so len in onDraw never exceeds the number of boxes
        // drawn.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(boxCount))
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        isCursorVisible = false
        setBackgroundColor(Color.WHITE)
    }

    override fun onDraw(canvas: Canvas) {
        val boxWidth = width.toFloat() / boxCount
        val h = height.toFloat()
        for (i in 0 until boxCount) {
            canvas.drawRect(i * boxWidth + 1, 1f, (i + 1) * boxWidth - 1, h - 1, borderPaint)
        }
        val len = text?.length ?: 0
        // The dot radius is a sixth of the box's shorter side; e.g. a 600×100 view gives 100-wide
        // boxes and a radius of about 16.7.
        val radius = Math.min(boxWidth, h) / 6
        for (i in 0 until len) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, h / 2, radius, dotPaint)
        }
    }
}
