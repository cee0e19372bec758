/*
 * Runs SsczActivity under Robolectric with TalvirenApplication against StubServer. It checks each
 * part of the lobby against the server's data, read from the Catalogue's sscz section. Every test
 * starts with the server running and the user logged out, then builds a fresh activity with
 * start(). waitUntil polls because the lobby's data arrives asynchronously. Expected counts come
 * from the same catalogue JSON the server answers with, so editing that catalogue changes the
 * expectations without touching the tests.
 */
package com.talviren.ssczlib

import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.module.homepage.activity.CustomerServiceActivity
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.stubserver.Catalogue
import com.talviren.stubserver.StubServer
import com.talviren.testing.downloadAndInstall
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class SsczActivityTest {

    /**
     * Parsed JSON of the catalogue's sscz section; tests derive their expected counts and texts
     * from it.
     */
    private val sscz = Catalogue.section("sscz")

    @Before
    fun setUp() {
        StubServer.start()
        // Each test begins logged out; only unreadMessagesShowAndAreMarkedRead logs a user in
        // afterwards.
        SszUserSupport.doLoginOut()
    }

    private fun start() = Robolectric.buildActivity(SsczActivity::class.java).setup().get()

    /**
     * Item count of the RecyclerView with the given id; the !! fails the test if its adapter is
     * not yet set.
     */
    private fun count(activity: SsczActivity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    // The lobby shows the server's games, notice and poker services.
    @Test
    fun lobbyFillsFromServer() {
        val activity = start()
        // Games whose show flag is 0 must be left out of the grid; for example, 5 games with one
        // hidden gives 4.
        val games = sscz.getAsJsonArray("games").count { it.asJsonObject.get("show").asInt != 0 }
        // Only poker entries with status "1" count, plus one further item the list holds beyond
        // them; for example, 3 entries with 2 active expects 3 items.
        val poker = sscz.getAsJsonArray("poker").count { it.asJsonObject.get("status").asString == "1" } + 1
        waitUntil { count(activity, R.id.gameRecyclerView) == games && count(activity, R.id.pokerRecyclerView) == poker }
        waitUntil { activity.findViewById<TextView>(R.id.tvNotice).text.toString() == sscz.get("notice").asString }
    }

    // The lobby rests on the cache: a lobby the server answered is kept, and shown when the server is away.
    @Test
    fun lobbyIsCachedAndShownWithoutServer() {
        val activity = start()
        val games = sscz.getAsJsonArray("games").count { it.asJsonObject.get("show").asInt != 0 }
        waitUntil { Sconst.getHomeGameCache(activity).size == games }
        // Overwrites the cache with just the first two cached games, so an offline lobby showing
        // exactly 2 proves it read the cache and not the server.
        CacheUtils.setCache(activity, Sconst.HOME_GAME, Gson().toJson(Sconst.getHomeGameCache(activity).take(2)))
        StubServer.stop()
        try {
            val offline = start()
            waitUntil { count(offline, R.id.gameRecyclerView) == 2 }
        } finally {
            // Restarting in finally keeps later tests working even if the offline wait fails.
            StubServer.start()
        }
    }

    // A logged-in user sees the unread messages; confirming marks them read on the server.
    @Test
    fun unreadMessagesShowAndAreMarkedRead() {
        SsczUsers.loggedIn()
        start()
        // The unread-message dialog is recognised by holding a viewPager; the wait polls until one
        // is showing.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.viewPager) != null && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.viewPager) != null }
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(!dialog.isShowing)
        // Asks the server directly: once the confirm has been handled, its message list must come
        // back empty.
        waitUntil { HttpHelper.create(GameApi::class.java).getHomeMsg().blockingFirst().data.msgResult.msg_list.isEmpty() }
    }

    // The server offers a newer version, so the update dialog opens; updating downloads it.
    @Test
    fun newerVersionOpensUpdateDialog() {
        start()
        waitUntil { ShadowDialog.getShownDialogs().any { it is UpdateDialog } }
        // The update button is looked up by its id from the commonlib resources, where the
        // dialog's layout lives.
        downloadAndInstall(ShadowDialog.getShownDialogs().first { it is UpdateDialog }.findViewById(com.talviren.commonlib.R.id.udUpdate))
    }

    // Before anyone has won: with the empty rank answer cached, home starts with no rank pages.
    @Test
    fun homeStartsWithAnEmptyCachedRankAnswer() {
        // Seeds the cache before the activity starts, so its first render uses the empty rank
        // list.
        CacheUtils.setCache(RuntimeEnvironment.getApplication(), Sconst.HOME_RANK, """{"ranks":[]}""")
        val activity = start()
        assertEquals(0, activity.findViewById<ViewPager>(R.id.rankVerticalViewPager).adapter!!.count)
        // Running the looper forward with zero pages means any exception thrown by the ticker
        // fails this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))  // the rank ticker runs
    }

    // The draw-result tab lists the server's draws of the first game.
    @Test
    fun drawHistoryTabShowsServerDraws() {
        val activity = start()
        activity.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.rbHistory)
        val first = sscz.getAsJsonArray("games")[0].asJsonObject.get("name").asString
        // The head text turns to the first game's name once the history tab has loaded that game.
        waitUntil { activity.findViewById<TextView>(R.id.tvHeadLeft).text.toString() == first }
        waitUntil { activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView.adapter!!.itemCount > 0 }
    }

    // The service tab opens the server's customer-service page.
    @Test
    fun serviceTabOpensCustomerServicePage() {
        val activity = start()
        activity.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.rbService)
        // Checking the service tab starts CustomerServiceActivity at once, so nextStartedActivity
        // needs no wait.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerServiceActivity::class.java.name, intent.component!!.className)
        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java, intent).setup().get()
        // The WebView is taken as the first child of the content view; a different layout root
        // would make the cast fail.
        val web = service.window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
        // The expected page is the running server's URL plus the sscz service path, compared with
        // the WebView shadow's last loaded URL.
        assertEquals(StubServer.start().url() + "/sscz/service", shadowOf(web).lastLoadedUrl)
    }
}
