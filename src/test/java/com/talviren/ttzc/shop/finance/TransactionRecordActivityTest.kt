/*
 * Tests the filter drawer of TransactionRecordActivity. tap clicks a view, then advances the main
 * looper in 16 ms frames and calls the drawer's computeScroll after each, so the slide moves
 * forward. The test opens and closes the drawer twice, closing once with each of the two buttons.
 */
package com.talviren.ttzc.shop.finance

import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.view.View
import com.talviren.ttzc.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TransactionRecordActivityTest {

    /** Taps [id], then runs the frames of the drawer's slide (Robolectric draws none itself). */
    private fun tap(screen: TransactionRecordActivity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // 60 frames of 16 ms advance the clock by 960 ms in all.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            screen.mDrawerLayout.computeScroll()
        }
    }

    // 筛选 opens the filter drawer; 取消 and 确定 each close it.
    @Test
    fun filterOpensTheDrawerAndCancelOrOkClosesIt() {
        val screen = Robolectric.buildActivity(TransactionRecordActivity::class.java).setup().get()
        val drawer = screen.findViewById<DrawerLayout>(R.id.drawer_layout)
        val filters = screen.findViewById<View>(R.id.right_drawer)
        for (close in listOf(R.id.bt_cancle, R.id.bt_ok)) {
            tap(screen, R.id.title_right_textview)
            assertTrue(drawer.isDrawerOpen(filters))
            tap(screen, close)
            // isDrawerVisible is false only once the drawer is fully hidden, so a drawer left
            // partly shown also fails.
            assertFalse(drawer.isDrawerVisible(filters))
        }
    }
}
