/*
 * Robolectric test that opens HomeActivity, clicks the fourth child of its radio group, waits for
 * the userMessage entry and clicks it. It then compares the UserMessageActivity list with
 * /ttzc/message/list, fetched with the same session key.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserMessageActivityTest {

    @Test
    fun theUserCentreListsTheServersMessages() {
        val user = TtzcKit.signUp(money = 20)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(3).performClick()
        // The entry is looked up after the tab switch and may not exist yet, so the test polls for
        // it.
        waitUntil { activity.findViewById<View>(R.id.userMessage) != null }
        activity.findViewById<View>(R.id.userMessage).performClick()
        val messages = TtzcKit.next(activity, UserMessageActivity::class.java)
        val list = messages.findViewById<RecyclerView>(R.id.rvMessages)
        val server = TtzcKit.post("/ttzc/message/list", user.session_key).getAsJsonArray("data")
        waitUntil { list.adapter!!.itemCount == server.size() }
        TtzcKit.layout(messages)
        // Comparing server[0] with row 0 assumes the list keeps the server's order and holds at
        // least one message. With no messages, the count wait passes at 0 and server[0] throws.
        assertEquals(server[0].asJsonObject.get("title").asString, TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvMsgTitle).text.toString())
    }
}
