/*
 * Builds a promotion tree on the server, then checks each of the four tabs of the promotion screen
 * against it. The logged-in user is the referrer of a second user who pays in and bets, so the
 * members, members' bets and commission pages each have a row. Each tab is clicked first and its
 * list is waited on before it is laid out, because rows bind only after the data has arrived and
 * the window has been measured.
 */
package com.talviren.ttzclib.module.extension

import android.widget.RadioButton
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
class ExtensionActivityTest {

    @Test
    fun theFourPagesShowTheServersPromotionData() {
        val user = TtzcKit.signUp(money = 10)
        // The new member names the logged-in user as referrer, making them the user's one member.
        val (member, session) = AccountKit.serverUser(referrer = user.username)
        TtzcKit.pay(session, 100)
        // The member's single bet of 40 is what the bets tab must show and what the commissions
        // come from.
        AccountKit.bet(session, 40)
        val activity = Robolectric.buildActivity(ExtensionActivity::class.java).setup().get()

        // overview
        waitUntil { activity.findViewById<TextView>(R.id.tvScore)?.text?.isNotEmpty() == true }
        // The score is read from the server with the user's own session, so the screen and the
        // request must agree.
        val top = TtzcKit.post("/ttzc/extension/index_top", user.session_key).getAsJsonObject("data")
        assertEquals(top.get("score").asString, activity.findViewById<TextView>(R.id.tvScore).text.toString())
        // Exactly one member has joined this month: the one created above.
        waitUntil { activity.findViewById<TextView>(R.id.tvMothMem1).text.toString() == "1" }

        // members
        activity.findViewById<RadioButton>(R.id.tab2).performClick()
        val members = activity.findViewById<CustomRefreshView>(R.id.crvContentLeft).recyclerView
        waitUntil { members.adapter?.itemCount == 1 }
        TtzcKit.layout(activity)
        // Only the first three characters of the shown name are compared with the member's name.
        assertEquals(member.take(3), TtzcKit.row(members, 0).findViewById<TextView>(R.id.tvUserName).text.toString().take(3))

        // members' bets
        activity.findViewById<RadioButton>(R.id.tab3).performClick()
        val bets = activity.findViewById<CustomRefreshView>(R.id.crvMemBetting).recyclerView
        waitUntil { bets.adapter?.itemCount == 1 }
        TtzcKit.layout(activity)
        // The bet of 40 is shown with two decimals.
        assertEquals("40.00", TtzcKit.row(bets, 0).findViewById<TextView>(R.id.tvMoney).text.toString())

        // commissions
        activity.findViewById<RadioButton>(R.id.tab4).performClick()
        val commissions = activity.findViewById<CustomRefreshView>(R.id.crvCommission).recyclerView
        // The expected row count comes from the server's first page of 20 commissions.
        val server = TtzcKit.post("/ttzc/extension/commission", user.session_key, "page" to "1", "size" to "20")
                .getAsJsonObject("data").getAsJsonArray("list")
        // Requiring a non-empty server list stops the test from passing on two empty lists.
        waitUntil { commissions.adapter?.itemCount == server.size() && server.size() > 0 }
    }
}
