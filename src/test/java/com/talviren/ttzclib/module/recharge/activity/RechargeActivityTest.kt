/*
 * Covers RechargeActivity: picking a payment way, channel and amount, and the checks made before
 * an order is placed. choose() waits for the next button to become visible before touching
 * anything. It lays the screen out so that the GridViews and the ListView have child views, then
 * taps the tab, the channel row, the preset amount and next. The online test taps another tab
 * while the order is under way and still expects the order's WebViewActivity, whose URL the test
 * fetches to complete the payment. The limits test checks the toasts for nothing chosen and for an
 * amount above the channel's maximum.
 */
package com.talviren.ttzclib.module.recharge.activity

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RechargeActivityTest {

    /** Opens the recharge screen, picks payment tab [tab], its channel [row] and the preset amount [amount]. */
    private fun choose(tab: Int, row: Int, amount: Int): RechargeActivity {
        val activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        // The next button becomes visible only after the pay ways have loaded, so this is the
        // signal that the grids can be tapped.
        waitUntil { activity.findViewById<View>(R.id.btn_recharge_next).visibility == View.VISIBLE }
        TtzcKit.layout(activity)
        val tabs = activity.findViewById<GridView>(R.id.gv_pay_way)
        tabs.getChildAt(tab).performClick()
        // The channel rows are children of the ListView only after a layout pass following the tab
        // tap, so getChildAt(row) would otherwise return null.
        TtzcKit.layout(activity)
        activity.findViewById<ListView>(R.id.lv_pay_way).getChildAt(row).performClick()
        activity.findViewById<GridView>(R.id.gv_select_btn).getChildAt(amount).performClick()
        activity.findViewById<View>(R.id.btn_recharge_next).performClick()
        return activity
    }

    @Test
    fun anOnlineRechargeOpensThePaymentPageAndPaysIn() {
        val user = TtzcKit.signUp()
        val activity = choose(tab = 0, row = 0, amount = 2) // 支付宝, first online channel, 500
        // another tab tapped while the order is on its way: the order's own page still opens
        activity.findViewById<GridView>(R.id.gv_pay_way).getChildAt(1).performClick()
        // peekNextStartedActivity looks without consuming, so TtzcKit.next on the next line still
        // sees the started activity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = TtzcKit.next(activity, WebViewActivity::class.java)
        assertEquals("支付宝", page.findViewById<TextView>(R.id.tvTitle_007).text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.wv_recharge)).lastLoadedUrl
        // The page must point at the pay page under TtzcKit.base.
        assertTrue(url.startsWith(TtzcKit.base + "/ttzc/page/pay"))
        TtzcKit.get(url) // what the page's browser does
        // The balance must equal the 500 preset chosen in choose() once the pay URL has been
        // fetched.
        assertEquals(500.0, TtzcKit.balance(user.session_key), 0.001)
    }

    @Test
    fun theAmountMustLieInTheChannelsLimits() {
        TtzcKit.signUp()
        val activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.btn_recharge_next).visibility == View.VISIBLE }
        TtzcKit.layout(activity)
        activity.findViewById<View>(R.id.btn_recharge_next).performClick()
        // With no channel chosen the click is refused with the nothing-selected toast before any
        // amount is checked.
        assertEquals("什么也没选中", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle() // the button takes one click per frame
        activity.findViewById<ListView>(R.id.lv_pay_way).getChildAt(0).performClick()
        activity.findViewById<EditText>(R.id.et_money).setText("6000") // 支付宝 online takes 10-5000
        activity.findViewById<View>(R.id.btn_recharge_next).performClick()
        // The limit is printed as a double, so the toast reads 5000.0.
        assertEquals("该通道最多充值5000.0元", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle() // lets the button take clicks again in the next test
    }
}
