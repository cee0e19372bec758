/*
 * Drives the K3 bet screen opened from the lobby's first K3 cell. One test waits for an open
 * betting period, picks one play, bets 10 and checks that both the server balance and the app's
 * balance drop from 100 to 90. The other switches lottery through the right-hand menu and checks
 * that the left menus and title follow the new lottery. firstK3 waits for the lobby to load and
 * for the game reply before laying out each screen, since rows are only bound after layout.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameK3ActivityTest {

    /** Opens the lobby's first K3 lottery. */
    private fun firstK3(): GameK3Activity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The lobby's home page is the fragment tagged "0"; its loadSuccess turns true once the
        // lottery grid has loaded.
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        TtzcKit.layout(activity)
        TtzcKit.row(activity.findViewById(R.id.recyclerViewGameK3), 0).performClick()
        val game = TtzcKit.next(activity, GameK3Activity::class.java)
        // The screen is ready only when the game reply has arrived and no load is still running.
        waitUntil { game.k3GameResponce != null && !game.loading }
        TtzcKit.layout(game)
        return game
    }

    /**
     * Waits out 封盘, as a user does: until the first lottery's open period has 15 s left to take
     * bets. Answers that lottery's id.
     */
    private fun waitForAnOpenPeriod(): Int {
        // The first catalogue lottery's period and close are read in seconds.
        val lottery = TtzcKit.cat.getAsJsonArray("lotteries")[0].asJsonObject
        val period = lottery.get("period").asLong
        val close = lottery.get("close").asLong
        // Seconds left to bet are the period's remaining seconds less the closing time; with
        // period 60, close 10 and 40 s into the period that is 60 - 40 - 10 = 10, so the loop
        // waits, while at 30 s in it is 20 and the loop ends.
        while (period - System.currentTimeMillis() / 1000 % period - close < 15) Thread.sleep(200)
        return lottery.get("id").asInt
    }

    @Test
    fun aK3BetIsPlacedAndTheBalanceFollows() {
        val user = TtzcKit.signUp(money = 100)
        val lotteryId = waitForAnOpenPeriod()
        val game = firstK3()
        // The lobby's first K3 cell must open the same lottery the wait was made for.
        assertEquals(lotteryId, game.lotteryId)
        // the left menu lists the server's menus
        assertEquals(game.k3GameResponce!!.menu.map { it.name }, game.leftMenus.map { it.name })

        // The first odds row holds its own list of plays, whose first row carries the first play
        // cell.
        val plays = TtzcKit.row(game.findViewById(R.id.fragOddsRecycleview), 0).findViewById<RecyclerView>(R.id.itemOddsRecyclerView)
        TtzcKit.row(plays, 0).findViewById<View>(R.id.item_play_0).performClick()
        // One picked play shows a count of 1.
        assertEquals("1", game.findViewById<TextView>(R.id.tvPlayNum).text.toString())
        game.findViewById<EditText>(R.id.etMoney).setText("10")
        game.findViewById<View>(R.id.btnPlay).performClick()
        // The bet is only sent once the confirm dialog's right-hand button is pressed.
        game.dialogRightBtn.performClick()

        // The server balance and the balance held by the app must both go from 100 to 90.
        waitUntil { TtzcKit.balance(user.session_key) == 90.0 && UserAccountSupport.getBalance() == 90.0 }
        // After the bet, the picked plays are cleared.
        assertEquals("0", game.findViewById<TextView>(R.id.tvPlayNum).text.toString())
    }

    @Test
    fun choosingAnotherLotteryInTheRightMenuSwitchesMenusAndTitle() {
        TtzcKit.base
        val game = firstK3()
        val groups = game.findViewById<RecyclerView>(R.id.recyclerViewRightMenu)
        // The first right-menu group holding a lottery of another type is picked, so the menus
        // must change.
        val group = game.gameList.indexOfFirst { g -> g.data.any { it.type != game.lotteryType } }
        val other = game.gameList[group].data[0]
        // Each group row holds a list of lotteries; its first row is the lottery opened.
        TtzcKit.row(TtzcKit.row(groups, group).findViewById(R.id.item_recyclerView), 0).performClick()
        assertEquals(other.id, game.lotteryId)
        // 400 ms later the cached menus of the new lottery show, then the server's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitUntil { !game.loading && game.k3GameResponce?.info?.title == other.title }
        // The catalogue keys menus by lottery type, as a string.
        val menus = TtzcKit.cat.getAsJsonObject("menus").getAsJsonArray(other.type.toString()).map { it.asJsonObject.get("name").asString }
        assertEquals(menus, game.leftMenus.map { it.name })
        assertTrue(game.findViewById<TextView>(R.id.tvTitle).text.startsWith(other.title))
    }
}
