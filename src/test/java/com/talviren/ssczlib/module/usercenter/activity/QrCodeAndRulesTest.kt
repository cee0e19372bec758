/*
 * Two checks on pages that take their content from the stub server. SaveSsczQrCodeActivity must
 * draw a QR code and keep, under its cache name, text that contains the download path.
 * GameRulesActivity, given type "cqssc" in its intent, must load the rules address for that game,
 * and its WebView is found by searching the container's view tree.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ssczlib.R
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QrCodeAndRulesTest {

    /** The app's QR code is drawn from the server's link and kept in the cache. */
    @Test
    fun showsTheAppQrCode() {
        StubServer.start()
        val a = Robolectric.buildActivity(SaveSsczQrCodeActivity::class.java).setup().get()
        val iv = a.findViewById<ImageView>(R.id.ivQrCode)
        waitUntil { iv.drawable != null }
        // The cached value must contain /sscz/download, and !! fails the test if nothing was
        // cached.
        assertTrue(CacheUtils.getCache(a, SaveSsczQrCodeActivity.CACHE_NAME)!!.contains("/sscz/download"))
    }

    /** The rules page of a game loads from the server's rules address. */
    @Test
    fun loadsTheRulesPageOfAGame() {
        StubServer.start()
        val a = Robolectric.buildActivity(GameRulesActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), GameRulesActivity::class.java).putExtra("type", "cqssc")).setup().get()
        // A local recursive function returns the view itself if it is a WebView, and otherwise the
        // first WebView found depth-first among a group's children, or null.
        fun web(v: android.view.View): WebView? = v as? WebView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { web(g.getChildAt(it)) }.firstOrNull() }
        val web = web(a.findViewById<FrameLayout>(R.id.webViewContainer))!!
        // The URL is compared in full, and its last segment is the type passed in the intent.
        assertEquals("http://127.0.0.1:18765/sscz/rules/cqssc", shadowOf(web).lastLoadedUrl)
    }
}
