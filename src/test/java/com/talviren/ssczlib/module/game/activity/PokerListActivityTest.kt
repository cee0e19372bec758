/*
 * Drives the poker flow end to end under Robolectric. A logged-in user opens the lobby and taps
 * its first poker row, and the intent that tap starts is replayed into PokerListActivity, whose
 * grid must match the stub catalogue's game list for service "ky". Tapping the first game starts
 * QipaiWebActivity, which is built from the captured intent so the URL its WebView loaded can be
 * read. Each screen is created from the intent the previous one started, so the steps must run in
 * this order, and waitUntil covers each asynchronous load.
 */
package com.talviren.ssczlib.module.game.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczActivity
import com.talviren.ssczlib.SsczUsers
import com.talviren.stubserver.Catalogue
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class PokerListActivityTest {

    // The poker list shows the service's games; a tap logs into the game and shows its page.
    @Test
    fun pokerListShowsGamesAndOpensOne() {
        SsczUsers.loggedIn()
        // The expected games come from the "sscz" section of the stub catalogue, so both the grid
        // count and the game segment of the URL follow that data rather than fixed values.
        val games = Catalogue.section("sscz").getAsJsonObject("pokerGames").getAsJsonArray("ky")
        // the first poker row of the lobby
        val lobby = Robolectric.buildActivity(SsczActivity::class.java).setup().get()
        val rows = lobby.findViewById<RecyclerView>(R.id.pokerRecyclerView)
        // Both conditions are needed: the count can be reached before layout binds the first row,
        // and findViewHolderForAdapterPosition returns null for a position that is not bound.
        waitUntil { rows.adapter!!.itemCount > 1 && rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_root).performClick()
        // nextStartedActivity only hands back the intent and does not launch anything, which is
        // why the next activity is built from it explicitly.
        val intent = shadowOf(lobby).nextStartedActivity
        assertEquals("ky", intent.getStringExtra("service"))
        val activity = Robolectric.buildActivity(PokerListActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.pokerRecyclerView)
        waitUntil { grid.adapter!!.itemCount == games.size() && grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_root).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QipaiWebActivity::class.java.name, started.component!!.className)
        val web = Robolectric.buildActivity(QipaiWebActivity::class.java, started).setup().get()
        // The WebView is taken as the first child of the content frame, so the page must put it
        // there.
        val view = (web.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as WebView
        val game = games[0].asJsonObject.get("game").asString
        waitUntil { shadowOf(view).lastLoadedUrl != null }
        // Only a prefix is checked, so anything appended after the game id does not fail the test;
        // the base comes from the stub server's url() followed by /sscz/poker/ky/ and the first
        // game's id.
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(StubServer.start().url() + "/sscz/poker/ky/$game"))
    }
}
