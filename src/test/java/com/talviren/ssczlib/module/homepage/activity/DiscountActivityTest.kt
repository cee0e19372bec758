/*
 * Checks the promotions list against the stub catalogue's "events" array and follows the first
 * item into DiscountDetailActivity. The row count must equal the number of events, and the intent
 * started by the click must name the detail class. That intent builds the detail screen, whose
 * banner title must become the first event's title.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.stubserver.Catalogue
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class DiscountActivityTest {

    // The promotions list shows the server's events; a tap opens the event's detail.
    @Test
    fun promotionsListAndDetail() {
        StubServer.start()
        val events = Catalogue.section("sscz").getAsJsonArray("events")
        val activity = Robolectric.buildActivity(DiscountActivity::class.java).setup().get()
        // The RecyclerView sits inside CustomRefreshView and is reached through its recyclerView
        // property.
        val list = activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        waitUntil { list.adapter!!.itemCount == events.size() && list.findViewHolderForAdapterPosition(0) != null }
        // The whole row view is clicked here, unlike the poker tests, which click an inner
        // item_root.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiscountDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DiscountDetailActivity::class.java, intent).setup().get()
        val title = events[0].asJsonObject.get("title").asString
        // The title is compared inside waitUntil because the detail fills in asynchronously.
        waitUntil { detail.findViewById<TextView>(R.id.tvBannerTitle).text.toString() == title }
    }
}
