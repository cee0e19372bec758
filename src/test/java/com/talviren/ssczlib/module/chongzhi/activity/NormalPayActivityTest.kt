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

@RunWith(RobolectricTestRunner::class)
class NormalPayActivityTest {

    private fun order(): PayTransfer {
        SsczAccounts.loggedIn()
        return HttpHelper.create(ChongZhiApi::class.java).payTransfer("300", 2, 2, "").blockingFirst().data
    }

    private fun intent(t: PayTransfer) = Intent(RuntimeEnvironment.getApplication(), NormalPayActivity::class.java)
            .putExtra("payTransfer", t).putExtra("title", "扫码支付")

    /** S8: the order's form is posted to the server's payment page with the session. */
    @Test
    fun postsTheOrderToThePaymentPage() {
        val t = order()
        val a = Robolectric.buildActivity(NormalPayActivity::class.java, intent(t)).setup().get()
        val web = shadowOf(a.findViewById<WebView>(R.id.wvContent))
        assertEquals("http://127.0.0.1:18765/sscz/pay", web.lastLoadedUrl)
        val body = String(web.lastPostData!!)
        assertTrue(body, body.startsWith("url=${t.form.url}&money=300.00&channel=2&"))
        assertTrue(body, body.endsWith("&isApp=1&sid=${SszUserSupport.sid}"))
    }

    /** A JD-pay link reopens the screen with what the screen reads (title and order). */
    @Test
    fun aJdPayLinkReopensTheScreenWithItsOrder() {
        val t = order()
        val a = Robolectric.buildActivity(NormalPayActivity::class.java, intent(t)).setup().get()
        val wv = a.findViewById<WebView>(R.id.wvContent)
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "https://h5pay.jd.com/jdpay/pay?x=1"))
        val next = shadowOf(a).nextStartedActivity
        assertEquals("扫码支付", next.getStringExtra("title"))
        val again = Robolectric.buildActivity(NormalPayActivity::class.java, next).setup().get()
        assertEquals(t.form.url, (again.intent.getSerializableExtra("payTransfer") as PayTransfer).form.url)
        assertEquals("http://127.0.0.1:18765/sscz/pay", shadowOf(again.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl)
    }
}
