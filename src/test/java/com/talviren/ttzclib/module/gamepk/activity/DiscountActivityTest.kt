/*
 * Exercises two screens reached from the lobby: the discount list and the app download page.
 * lobby() builds HomeActivity and waits for the lobby fragment's loadSuccess before any tap. The
 * discount test waits until the list holds as many rows as the server's discounts array, lays the
 * screen out, taps the first row and checks which activity was started and its "url" extra. The
 * download test checks the URL extra and that the generated QR bitmap is the one shown, then
 * passes the download button to downloadAndInstall.
 */
package com.talviren.ttzclib.module.gamepk.activity

import android.widget.ImageView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.downloadAndInstall
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountActivityTest {

    private fun lobby(): HomeActivity {
        TtzcKit.base
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        return activity
    }

    @Test
    fun discountsListTheServersPromotionsAndOpenTheirDetail() {
        val activity = lobby()
        activity.findViewById<android.view.View>(R.id.tvYouhui).performClick()
        val discounts = TtzcKit.next(activity, DiscountActivity::class.java)
        val list = discounts.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        val server = TtzcKit.cat.getAsJsonArray("discounts")
        // The adapter is filled after a request in the background, so the row count is polled
        // until it equals the server's count.
        waitUntil { list.adapter!!.itemCount == server.size() }
        // RecyclerView creates no child rows until a layout pass, so TtzcKit.layout runs before
        // TtzcKit.row asks for row 0.
        TtzcKit.layout(discounts)
        TtzcKit.row(list, 0).performClick()
        val detail = discounts.let { org.robolectric.Shadows.shadowOf(it).nextStartedActivity }
        assertEquals(DiscountDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the first discount's content field as its "url" extra.
        assertEquals(server[0].asJsonObject.get("content").asString, detail.getStringExtra("url"))
    }

    @Test
    fun theDownloadPageShowsTheQrCodeOfTheServersApp() {
        val activity = lobby()
        activity.findViewById<android.view.View>(R.id.tvAPP).performClick()
        val download = TtzcKit.next(activity, AppDownloadActivity::class.java)
        // The download URL must be the apk path under TtzcKit.base.
        assertEquals(TtzcKit.base + "/ttzc/download/ttzc.apk", download.intent.getStringExtra("extra_url"))
        assertNotNull(download.mQrCodeBitmap)
        // Bitmap does not override equals, so this asserts that the image view shows the very
        // bitmap held in mQrCodeBitmap.
        assertEquals(download.mQrCodeBitmap, (download.findViewById<ImageView>(R.id.ivAppQRCode).drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        downloadAndInstall(download.findViewById(R.id.actionDownload))
    }
}
