/*
 * Checks how HomeFragment, found under tag "0" in HomeActivity, fills its lobby grids from the
 * server's answer, and from a saved copy under ACONST.HOME_DATA while the server is down. Both
 * tests wait on the fragment's loadSuccess flag or its lotterys list rather than on views, because
 * loading finishes in the background. The second test stops StubServer before the activity is
 * built and starts it again later. The same fragment is therefore seen first with cached data and
 * then with fresh data, after its tab is left and shown again.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.widget.TextView
import com.google.gson.Gson
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import android.widget.RadioGroup
import com.talviren.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun lobbyFillsWithTheServersLotteriesAndChessGames() {
        // TtzcKit.base is read before the activity is built, and its value is discarded.
        TtzcKit.base
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        val lotteries = TtzcKit.cat.getAsJsonArray("lotteries").map { it.asJsonObject }
        val k3 = lotteries.filter { it.get("type").asString == ACONST.TYPE_K3 }
        // the publicity entry leads the first grid; the chess grid ends with the credit transfer
        assertEquals(lotteries.size - k3.size + 1, home.adapter1.itemCount)
        // The K3 titles must match the server's titles in the same order.
        assertEquals(k3.map { it.get("title").asString }, home.lotterysK3.map { it.title })
        assertEquals(TtzcKit.cat.getAsJsonArray("chess").size() + 1, home.adapter3.itemCount)
        assertEquals(TtzcKit.cat.get("notice").asString, activity.findViewById<TextView>(R.id.tvNotice).text.toString())
    }

    @Test
    fun lobbyShowsTheSavedLobbyUntilTheServerAnswers() {
        val saved = Gson().fromJson(ACONST.getJsonFromAssets("home_cache.json", TtzcKit.app), K3HomeResponce::class.java)
        // The saved lobby is built from the bundled home_cache.json asset with one non-K3 entry
        // renamed, so that title can only come from the cache.
        saved.lottery.first { it.type.toString() != ACONST.TYPE_K3 }.title = "saved lottery"
        CacheUtils.setCache(TtzcKit.app, ACONST.HOME_DATA, Gson().toJson(saved))
        TtzcKit.base
        StubServer.stop()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.lotterys.isNotEmpty() }
        // The renamed entry is expected at index 1 of lotterys.
        assertEquals("saved lottery", home.lotterys[1].title)
        // With the server stopped no answer arrives, so loadSuccess stays false even though cached
        // lotteries are shown.
        assertFalse(home.loadSuccess)
        // with the server back, showing the lobby again loads it
        StubServer.start()
        val tabs = activity.findViewById<RadioGroup>(R.id.radioGroup)
        tabs.getChildAt(1).performClick()
        tabs.getChildAt(0).performClick()
        waitUntil { home.loadSuccess }
        val first = TtzcKit.cat.getAsJsonArray("lotteries").map { it.asJsonObject }.first { it.get("type").asString != ACONST.TYPE_K3 }
        // After the reload, index 1 must hold the title of the server's first non-K3 lottery,
        // replacing the cached name.
        assertEquals(first.get("title").asString, home.lotterys[1].title)
    }
}
