/*
 * Checks BettingRecordActivity's list of today's bets and its total. Two bets of 5 and 7 are
 * placed through AccountKit before the screen opens. The list must then have 2 rows and the total
 * must read "12.00" (5 + 7). The first row must read "7.00", so the later bet is listed first.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.AccountKit
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BettingRecordActivityTest {

    @Test
    fun todaysBetsAndTheirTotalAreListed() {
        val user = TtzcKit.signUp(money = 50)
        AccountKit.bet(user.session_key, 5)
        AccountKit.bet(user.session_key, 7)
        val activity = Robolectric.buildActivity(BettingRecordActivity::class.java).setup().get()
        val list = activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        // The rows arrive after a request in the background, so the count is polled.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("12.00", activity.findViewById<TextView>(R.id.tvCountBetting).text.toString())
        // A layout pass is needed before TtzcKit.row can return the first row view.
        TtzcKit.layout(activity)
        assertEquals("7.00", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvPrice).text.toString())
    }
}
