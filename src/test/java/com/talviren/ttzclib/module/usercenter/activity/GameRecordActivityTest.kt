/*
 * Checks that a chess round played today appears in GameRecordActivity. The account gets 50 and
 * moves 20 into game id 1 with up_score. A bet of 10 is then placed by fetching the game page with
 * the session key. The single row must show the game title and "10.00" as the bet amount.
 */
package com.talviren.ttzclib.module.usercenter.activity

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
class GameRecordActivityTest {

    @Test
    fun aChessRoundPlayedTodayIsListed() {
        val user = TtzcKit.signUp(money = 50)
        TtzcKit.post("/ttzc/qipai/up_score", user.session_key, "id" to "1", "coin" to "20")
        TtzcKit.get(TtzcKit.base + "/ttzc/page/qipai?id=1&session=" + user.session_key + "&bet=10")
        val activity = Robolectric.buildActivity(GameRecordActivity::class.java).setup().get()
        val list = activity.findViewById<CustomRefreshView>(R.id.crvGameContent).recyclerView
        // Only one round was played, so exactly one row is expected.
        waitUntil { list.adapter!!.itemCount == 1 }
        // A layout pass is needed before TtzcKit.row can return the row view.
        TtzcKit.layout(activity)
        assertEquals("开元棋牌", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("10.00", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvBetAmount).text.toString())
    }
}
