/*
 * A RelativeLayout that intercepts every touch event, so its children never receive touches and
 * the layout's own onTouchEvent handles them.
 */
package com.talviren.ssczlib.module.game.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 自定义RelativeLayout(拦截触摸)
 */
class CusRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
