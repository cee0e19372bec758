/*
 * Opens GameRulesActivity with type "10" and checks that its web view loads the rules page for
 * that type, and that the page contains the lottery's name. The container is polled because the
 * WebView is added at runtime. The lookup tries the container's direct children first and
 * otherwise looks one level down inside its first child.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameRulesActivityTest {

    @Test
    fun theRulesPageOfTheLotteryIsShown() {
        TtzcKit.base
        val intent = Intent(TtzcKit.app, GameRulesActivity::class.java).putExtra("type", "10")
        val activity = Robolectric.buildActivity(GameRulesActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.webViewContainer)
        waitUntil { container.childCount > 0 }
        val web = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().firstOrNull()
                ?: (container.getChildAt(0) as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<WebView>().first() }
        // The loaded URL must carry the same type value as the intent extra.
        assertEquals(TtzcKit.base + "/ttzc/page/rules?type=10", shadowOf(web).lastLoadedUrl)
        // A Robolectric WebView only records the URL, so the test fetches the page itself to check
        // its content.
        assertEquals(true, TtzcKit.get(shadowOf(web).lastLoadedUrl).contains("江苏快3"))
    }
}
