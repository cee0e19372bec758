package com.talviren.ssczlib.module.game.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller whose scrolls all take mDuration ms, whatever duration the caller asks for; set into
 * a ViewPager to pace its page changes.
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var mDuration = 250

    fun setmDuration(duration: Int) {
        mDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }
}
