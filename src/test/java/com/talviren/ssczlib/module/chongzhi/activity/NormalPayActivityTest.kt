/*
 * Checks how NormalPayActivity hands a payment order to its WebView, using a Robolectric shadow
 * that records postUrl calls. order() logs in and asks the server for a 300 order on channel 2,
 * and intent() wraps it with a title. One test reads the recorded post. The other sends a payment
 * link through the WebView client and follows the activity it starts. The record is a static
 * field, so a test must clear it before it can show that nothing was posted.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.Intent
import android.webkit.WebView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszUserSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Keeps what the page posts (the platform shadow drops postUrl). */
@Implements(WebView::class)
class PostingWebView : ShadowWebView() {
    /**
     * Replaces WebView.postUrl for every WebView while this shadow is configured, storing the URL
     * and the body decoded as UTF-8.
     */
    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        posted = url to String(postData)
    }

    companion object {
        /**
         * Keeps the last post across instances and tests; only a test resets it.
         */
        var posted: Pair<String, String>? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class NormalPayActivityTest {

    private fun order(): PayTransfer {
        SsczAccounts.loggedIn()
        return HttpHelper.create(ChongZhiApi::class.java).payTransfer("300", 2, 2, "").blockingFirst().data
    }

    private fun intent(t: PayTransfer) = Intent(RuntimeEnvironment.getApplication(), NormalPayActivity::class.java)
            .putExtra("payTransfer", t).putExtra("title", "扫码支付")

    /** The order's form is posted to the server's payment page with the session. */
    @Test
    fun postsTheOrderToThePaymentPage() {
        val t = order()
        val a = Robolectric.buildActivity(NormalPayActivity::class.java, intent(t)).setup().get()
        // The post happens during setup, so it is already recorded; the !! fails if nothing was
        // posted.
        val (url, body) = PostingWebView.posted!!
        assertEquals("http://127.0.0.1:18765/sscz/pay", url)
        // The body must start with the order url, the two-decimal amount and the channel, and end
        // with isApp and the session id. body is passed as the message so it is shown on failure.
        assertTrue(body, body.startsWith("url=${t.form.url}&money=300.00&channel=2&"))
        assertTrue(body, body.endsWith("&isApp=1&sid=${SszUserSupport.sid}"))
    }

    /** A JD-pay link reopens the screen, which loads that link and posts no second order. */
    @Test
    fun aJdPayLinkReopensTheScreenOnThatLink() {
        val t = order()
        val a = Robolectric.buildActivity(NormalPayActivity::class.java, intent(t)).setup().get()
        val wv = a.findViewById<WebView>(R.id.wvContent)
        // Returning true means the client handles the link itself instead of loading it in place.
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "https://h5pay.jd.com/jdpay/pay?x=1"))
        val next = shadowOf(a).nextStartedActivity
        assertEquals("扫码支付", next.getStringExtra("title"))
        // Cleared so that only a post made by the second screen could show up here.
        PostingWebView.posted = null
        val b = Robolectric.buildActivity(NormalPayActivity::class.java, next).setup().get()
        assertEquals("https://h5pay.jd.com/jdpay/pay?x=1", shadowOf(b.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl)
        assertEquals(null, PostingWebView.posted)
    }
}
