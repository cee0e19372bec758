/*
 * Checks a credit transfer into a poker game and the amount check on ScoreChangeActivity. The user
 * starts logged in with a balance of 500, and the lobby's last poker row opens the transfer
 * screen. Typing 100 into the first row's field and tapping up moves that credit. The test then
 * waits for the lottery balance to reach 400 and asks the server through GameApi for the game
 * balance, which must be 100. A second tap with "." checks the toast for an amount that is not a
 * number.
 */
package com.talviren.ssczlib.module.game.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczActivity
import com.talviren.ssczlib.SsczUsers
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class ScoreChangeActivityTest {

    // Moving credit into a poker game takes it from the lottery balance on the server.
    @Test
    fun creditMovesIntoPokerGame() {
        SsczUsers.loggedIn(500)
        val api = HttpHelper.create(GameApi::class.java)
        // the last poker row of the lobby, "额度转换"
        val lobby = Robolectric.buildActivity(SsczActivity::class.java).setup().get()
        val grid = lobby.findViewById<RecyclerView>(R.id.pokerRecyclerView)
        // The last position is used because that row opens the transfer screen, and waiting for
        // its holder makes sure layout has bound it before the click.
        waitUntil { grid.adapter!!.itemCount > 1 && grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1) != null }
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.item_root).performClick()
        val intent = shadowOf(lobby).nextStartedActivity
        // The service of the first entry in the "data" extra is the one whose game balance the
        // server is later asked for.
        val service = intent.getParcelableArrayListExtra<HomePokerResponse.ServicesBean>("data")[0].service
        val activity = Robolectric.buildActivity(ScoreChangeActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.scoreRecyclerView)
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<EditText>(R.id.item_et).setText("100")
        row.findViewById<View>(R.id.item_btn_up).performClick()
        // 500 minus the 100 moved gives 400, and the wait covers the asynchronous transfer call.
        waitUntil { SsczUsers.balance() == 400.0 }
        // blockingFirst makes the Rx call finish on the test thread, and a delta of 0.0 means the
        // server must report exactly 100.
        assertEquals(100.0, api.doPokerBalance(service).blockingFirst().data.balance, 0.0)
        // an amount that is no number is refused with the amount prompt
        row.findViewById<EditText>(R.id.item_et).setText(".")
        row.findViewById<View>(R.id.item_btn_up).performClick()
        // The toast is read straight after the click with no wait, so the refusal must happen
        // synchronously.
        assertEquals(activity.getString(R.string.s_game_input_coin), ShadowToast.getTextOfLatestToast())
    }
}
