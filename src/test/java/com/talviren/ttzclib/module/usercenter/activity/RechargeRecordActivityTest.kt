/*
 * Checks RechargeRecordActivity's list. A sign-up with 30 must yield one successful record of
 * "30.00". Twenty-five recharge orders must show 20 rows at first and all 25 after the list is
 * scrolled to its end.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RechargeRecordActivityTest {

    @Test
    fun aPaidRechargeIsListed() {
        TtzcKit.signUp(money = 30)
        val activity = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        val list = activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        // The records arrive after a request in the background, so the count is polled before the
        // rows are read.
        waitUntil { list.adapter!!.itemCount == 1 }
        TtzcKit.layout(activity)
        assertEquals("30.00", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("成功", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvState).text.toString())
    }

    @Test
    fun recordsComeTwentyAtATime() {
        val user = TtzcKit.signUp()
        // With a page of 20 rows, 25 orders leave 5 to be loaded by the scroll below.
        repeat(25) { TtzcKit.post("/ttzc/recharge/third", user.session_key, "id" to "11", "amount" to "10") }
        val activity = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        val view = activity.findViewById<CustomRefreshView>(R.id.crvContent)
        waitUntil { view.recyclerView.adapter!!.itemCount == 20 }
        val root = activity.window.decorView // a short screen, so that the list scrolls
        // Measuring and laying out at 720 by 400 pixels gives the list a fixed short height, so 20
        // rows overflow and scrolling can reach the end.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 400)
        // RecyclerView clamps the large offset to the end of its content.
        view.recyclerView.scrollBy(0, 100_000) // the user scrolls to the end of the list
        waitUntil { view.recyclerView.adapter!!.itemCount == 25 }
    }
}
