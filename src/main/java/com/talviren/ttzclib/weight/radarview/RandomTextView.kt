package com.talviren.ttzclib.weight.radarview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.talviren.ttzclib.R
import java.util.Random

/**
 * The points on the radar: each addSinglePoint drops one dot at a random place.
 */
class RandomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val random = Random()

    fun addSinglePoint() {
        val size = (12 * resources.displayMetrics.density).toInt()
        val point = View(context)
        point.setBackgroundResource(R.drawable.change_net_state_greed)
        val params = LayoutParams(size, size)
        params.leftMargin = random.nextInt(Math.max(width - size, 1))
        params.topMargin = random.nextInt(Math.max(height - size, 1))
        addView(point, params)
    }
}
