/*
 * Drives the lobby's chess grid, whose cells are laid out once the home page has loaded. The last
 * cell opens a credit transfer screen; the other cells open a platform's game list, which leads to
 * a web game page with a float button. On the game page the float button opens a dialog that moves
 * part-yuan amounts in and out of a game, and the test checks the balance the app holds after each
 * move.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import com.talviren.commonlib.weight.dragview.DragView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import com.talviren.ttzclib.module.gamepk.activity.QipaiWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chess grid of the lobby: credit transfer, a platform's game list and a game page. */
@RunWith(RobolectricTestRunner::class)
class ScoreChangeActivityTest {

    /**
     * Answers the lobby and its chess grid, laid out so that the grid's cells can be clicked.
     */
    private fun chessGrid(): Pair<HomeActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        TtzcKit.layout(activity)
        return activity to activity.findViewById(R.id.recyclerViewGameQP)
    }

    @Test
    fun creditGoesFromTheAccountIntoAChessGame() {
        val user = TtzcKit.signUp(money = 100)
        val (activity, grid) = chessGrid()
        // The grid's last cell opens the credit transfer screen.
        TtzcKit.row(grid, grid.adapter!!.itemCount - 1).performClick()
        val transfer = TtzcKit.next(activity, ScoreChangeActivity::class.java)
        // The transfer screen is ready when it lists each chess platform of the catalogue.
        waitUntil { transfer.list.size == TtzcKit.cat.getAsJsonArray("chess").size() }
        // btnUp moves credit into the platforms; the test expects 10 in the first one.
        transfer.findViewById<View>(R.id.btnUp).performClick()
        val first = transfer.list[0].id
        waitUntil { transfer.list[0].coin == 10.0 }
        // The server balance drops by the 10 moved: 100 - 10 = 90.
        assertEquals(90.0, TtzcKit.balance(user.session_key), 0.001)
        val credits = TtzcKit.post("/ttzc/qipai/balance", user.session_key).getAsJsonArray("data")
        // The server's credits per platform must show the same 10 for the first platform.
        assertEquals(10.0, credits.map { it.asJsonObject }.first { it.get("id").asString == first }.get("coin").asDouble, 0.001)
    }

    @Test
    fun aChessPlatformListsItsGamesAndOpensTheServersGamePage() {
        TtzcKit.signUp()
        val (activity, grid) = chessGrid()
        // The first grid cell opens the first catalogue platform's game list.
        TtzcKit.row(grid, 0).performClick()
        val games = TtzcKit.next(activity, LotteryGameListActivity::class.java)
        val platform = TtzcKit.cat.getAsJsonArray("chess")[0].asJsonObject
        val list = games.findViewById<RecyclerView>(R.id.rvGames)
        assertEquals(platform.getAsJsonArray("data").size(), list.adapter!!.itemCount)
        TtzcKit.layout(games)
        TtzcKit.row(list, 0).performClick()
        val web = TtzcKit.next(games, QipaiWebActivity::class.java)
        val page = web.findViewById<WebView>(R.id.wb_qipai)
        waitUntil { shadowOf(page).lastLoadedUrl != null }
        val url = shadowOf(page).lastLoadedUrl
        // The page URL carries the platform id first, with further parameters after the "&".
        assertTrue(url.startsWith(TtzcKit.base + "/ttzc/page/qipai?id=" + platform.get("id").asString + "&"))
        // an image of the page that fails to load leaves the page and its float button shown
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("$url/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val client = shadowOf(page).webViewClient
        // The client's callbacks are called in the order a real page load takes: start, error,
        // finish.
        client.onPageStarted(page, url, null)
        client.onReceivedError(page, image, null)
        client.onPageFinished(page, url)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.dragview).visibility)
        assertEquals(View.GONE, web.findViewById<View>(R.id.iv_error).visibility)
    }

    /** Part-yuan amounts moved into and out of a game change the balance the app holds by as much. */
    @Test
    fun partYuanTransfersOnTheGamePageChangeTheHeldBalance() {
        TtzcKit.signUp(money = 100)
        val id = TtzcKit.cat.getAsJsonArray("chess")[0].asJsonObject.get("id").asString
        // The game page is opened straight from an intent with the platform id, without the lobby.
        val web = Robolectric.buildActivity(QipaiWebActivity::class.java, Intent().putExtra("id", id)).setup().get()
        val float = web.findViewById<DragView>(R.id.dragview)
        // Clicking the float button opens the transfer dialog, read as the latest dialog.
        float.listener!!.click()
        val dialog = ShadowDialog.getLatestDialog()
        val amount = dialog.findViewById<EditText>(R.id.et_qipai)
        // Moving 10.5 in leaves 100 - 10.5 = 89.5.
        amount.setText("10.5")
        dialog.findViewById<View>(R.id.iv_qipai_ok).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals(89.5, UserAccountSupport.getBalance(), 0.001)
        // The dialog reference from the first click is reused, so the float button must show that
        // same dialog again.
        float.listener!!.click()
        // This button switches the dialog to move credit back out, so the amount below raises the
        // balance.
        dialog.findViewById<View>(R.id.iv_qipai_tuifen).performClick()
        amount.setText("0.5")
        dialog.findViewById<View>(R.id.iv_qipai_ok).performClick()
        waitUntil { !dialog.isShowing }
        // Moving 0.5 back out gives 89.5 + 0.5 = 90.
        assertEquals(90.0, UserAccountSupport.getBalance(), 0.001)
    }
}
