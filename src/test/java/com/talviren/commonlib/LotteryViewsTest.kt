package com.talviren.commonlib

import android.view.View.MeasureSpec
import com.talviren.commonlib.weight.lotteryhistory.LotteryInfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LotteryViewsTest {

    @Test
    fun historyRowTakesTheExactHeightElseEightyPixels() {
        val view = LotteryInfoView(RuntimeEnvironment.getApplication())
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(80, view.measuredHeight)
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY))
        assertEquals(120, view.measuredHeight)
    }
}
