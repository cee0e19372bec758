/*
 * Fills each record list of the Mine tab through real server actions and checks the rows. rows
 * builds the given activity, takes the RecyclerView inside its CustomRefreshView, and waits until
 * the adapter holds the expected count and refreshing has stopped. cell forces a layout and reads
 * one TextView of one row. Each test creates its records through the APIs or SsczAccounts before
 * opening the list, so the first load already includes them.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.stubserver.SsczTestBets
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each record list of the Mine tab fills from the server. */
@RunWith(RobolectricTestRunner::class)
class RecordListsTest {

    private fun <A : Activity> rows(cls: Class<A>, list: Int, count: Int): Pair<A, RecyclerView> {
        val a = Robolectric.buildActivity(cls).setup().get()
        val rv = a.findViewById<CustomRefreshView>(list).recyclerView
        // Waiting for refreshing to end, not just for the count, keeps a later load from changing
        // the rows after the check.
        waitUntil { rv.adapter!!.itemCount == count && !a.findViewById<CustomRefreshView>(list).isRefreshing }
        return a to rv
    }

    private fun cell(rv: RecyclerView, pos: Int, id: Int): String {
        // A 720 by 4000 layout is tall enough to bind the rows read here, so
        // findViewHolderForAdapterPosition does not return null.
        rv.measure(0, 0); rv.layout(0, 0, 720, 4000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun bettingRecords() {
        SsczAccounts.loggedIn()
        SsczAccounts.fund(100)
        val api = HttpHelper.create(GameApi::class.java)
        // The next period comes from the server, so the bet is placed on a period it knows, and
        // code 0 is the result the test requires.
        val period = api.getGameNextResult("cqssc").blockingFirst().data.next.period
        assertEquals(0, api.playGameToService("cqssc", period, arrayListOf("zh_da"), "10").blockingFirst().code)
        val (_, rv) = rows(BettingRecordActivity::class.java, R.id.crvContent, 1)
        assertEquals(period, cell(rv, 0, R.id.tvNum))
        // A stake of "10" shows with two decimals as 10.00.
        assertEquals("10.00", cell(rv, 0, R.id.tvPrice))
    }

    /** Recharge records, with paging: 20 a page, the rest on scrolling to the end. */
    @Test
    fun rechargeRecordsPageByTwenty() {
        SsczAccounts.loggedIn()
        // This makes 23 deposits, from 100 up to 122: the first page holds 20, and the newest,
        // 122, is listed first.
        repeat(23) { SsczAccounts.fund(100 + it) }
        val (a, rv) = rows(RechargeRecordActivity::class.java, R.id.crvContent, 20)
        assertEquals("122.00", cell(rv, 0, R.id.tvPrice))  // newest first
        // A 400-high layout makes the list shorter than its content, so scrollBy can reach the end
        // and load the last 3 rows, bringing the count to 23.
        rv.measure(0, 0); rv.layout(0, 0, 720, 400)  // a short list window, then scroll to its end
        rv.scrollBy(0, 100000)
        waitUntil { rv.adapter!!.itemCount == 23 }
        // The first child of the sum layout must show the fixed label.
        assertEquals("合计", (a.findViewById<android.view.ViewGroup>(R.id.sumLayout).getChildAt(0) as TextView).text.toString())
    }

    /** Withdrawal records, and the empty view of a user without withdrawals. */
    @Test
    fun withdrawalRecords() {
        SsczAccounts.loggedIn()
        // With no withdrawals the list is empty, and the empty text is searched for in the
        // window's view tree.
        val (empty, _) = rows(WithdrawalRecordActivity::class.java, R.id.crvContent, 0)
        assertNotNull(SsczAccounts.findText(empty.window.decorView, "暂无提款记录"))
        SsczAccounts.fund(500)
        SsczAccounts.setWithdrawalPwd("123456")
        SsczAccounts.addCard()
        // The withdrawal goes straight through TiKuanApi, using the first card's id and the
        // password set above.
        HttpHelper.create(com.talviren.ssczlib.api.TiKuanApi::class.java)
                .withdraw("150", SsczAccounts.cards()[0].cardid.toString(), "123456").blockingFirst()
        val (a, rv) = rows(WithdrawalRecordActivity::class.java, R.id.crvContent, 1)
        assertEquals("150.00", cell(rv, 0, R.id.tvPrice))
        // Once there is a row, the empty text must no longer be found.
        assertEquals(null, SsczAccounts.findText(a.window.decorView, "暂无提款记录"))
    }

    /** The rebate of a settled bet. */
    @Test
    fun rebateRecords() {
        SsczAccounts.loggedIn()
        SsczAccounts.fund(100)
        // A settled bet of 100 for the logged-in user gives one rebate row showing 0.50, which is
        // 0.5 percent of the stake.
        SsczTestBets.settledBet(com.talviren.ssczlib.utils.SszUserSupport.userName, 100.0)
        val (_, rv) = rows(ReappearanceRecordActivity::class.java, R.id.crvContent, 1)
        assertEquals("0.50", cell(rv, 0, R.id.tvPrice))
    }

    /** A transfer to a poker platform. */
    @Test
    fun pokerRecords() {
        SsczAccounts.loggedIn()
        SsczAccounts.fund(300)
        // 100 is moved into "ky" with direction "in", and the record row must then show the
        // platform name and the matching type label.
        assertEquals(0, HttpHelper.create(GameApi::class.java).doGameScore2("ky", "in", 100f).blockingFirst().code)
        val (_, rv) = rows(GameRecordActivity::class.java, R.id.crvGameContent, 1)
        assertEquals("开元棋牌", cell(rv, 0, R.id.tvService))
        assertEquals("上分", cell(rv, 0, R.id.tvType))
    }

    /** A new user's inbox holds the server's welcome messages. */
    @Test
    fun messages() {
        SsczAccounts.loggedIn()
        val a = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        val rv = a.findViewById<CustomRefreshView>(R.id.msgContainer).recyclerView
        // Only a non-empty inbox is required, because the number of welcome messages comes from
        // the server.
        waitUntil { rv.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, rv.visibility)
        cell(rv, 0, R.id.tvTitle).let { assert(it.isNotEmpty()) }
    }
}
