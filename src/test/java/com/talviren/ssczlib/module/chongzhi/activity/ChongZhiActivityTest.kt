/*
 * Drives the recharge screen ChongZhiActivity under Robolectric, for a freshly registered user,
 * through its three channel tabs. open() logs in, builds the activity, waits until the channels
 * and default amount have arrived, then clicks a tab. next() types an amount and presses the next
 * button. Each test then checks where the screen leads: NormalPayActivity for an online channel, a
 * bank-choice dialog first for the bank channel, RenGongActivity for the manual channel, or a
 * toast when the amount is outside the channel's limits.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.module.chongzhi.dialog.XuanZeYinHangDialog
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChongZhiActivityTest {

    /** Opens the recharge screen of [c] and picks the channel tab [tab] (0 网银支付, 1 扫码支付, 2 人工充值). */
    private fun open(tab: Int, c: ActivityController<ChongZhiActivity> = Robolectric.buildActivity(ChongZhiActivity::class.java)): ChongZhiActivity {
        SsczAccounts.loggedIn()
        val a = c.setup().get()
        val tabs = a.findViewById<RadioGroup>(R.id.radioGroup)
        // Three tabs and a filled amount field show that the server's channel answer has been
        // applied; both are needed before a tab is clicked.
        waitUntil { tabs.childCount == 3 && a.findViewById<EditText>(R.id.etJine).text.isNotEmpty() }
        (tabs.getChildAt(tab) as RadioButton).performClick()
        return a
    }

    private fun next(a: ChongZhiActivity, money: String) {
        a.findViewById<EditText>(R.id.etJine).setText(money)
        waitUntil { a.findViewById<TextView>(R.id.btnNext) != null }
        a.findViewById<TextView>(R.id.btnNext).performClick()
    }

    /** A channel and an amount; the server's order goes to the online payment page. */
    @Test
    fun rechargesThroughAnOnlineChannel() {
        val a = open(1)
        assertEquals("100", a.findViewById<EditText>(R.id.etJine).text.toString())  // the server's default amount
        next(a, "300")
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(a).nextStartedActivity
        assertEquals(NormalPayActivity::class.java.name, next.component!!.className)
        assertEquals("扫码支付", next.getStringExtra("title"))
        // The 300 typed into the field comes back in the order form with two decimals.
        assertEquals("300.00", (next.getSerializableExtra("payTransfer") as PayTransfer).form.money)
    }

    /** A channel that lists banks asks for one first, then sends the bank's code. */
    @Test
    fun aBankChannelAsksForTheBank() {
        val a = open(0)
        next(a, "100")
        waitUntil { a.supportFragmentManager.fragments.any { it is XuanZeYinHangDialog && it.view != null } }
        val d = a.supportFragmentManager.fragments.first { it is XuanZeYinHangDialog }
        val banks = d.view!!.findViewById<RecyclerView>(R.id.rvBanks)
        // Measuring and laying out the list by hand gives it rows, so
        // findViewHolderForAdapterPosition has something to return.
        banks.measure(0, 0); banks.layout(0, 0, 600, 1000)
        // Row 1's bank is the one whose code is then expected in the order form.
        banks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        d.view!!.findViewById<TextView>(R.id.btnNext).performClick()
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val t = shadowOf(a).nextStartedActivity.getSerializableExtra("payTransfer") as PayTransfer
        assertEquals("CCB", t.form.bank)
    }

    /** A bank list open when the screen turns closes. */
    @Test
    fun anOpenBankListClosesWhenTheScreenTurns() {
        val c = Robolectric.buildActivity(ChongZhiActivity::class.java)
        next(open(0, c), "100")
        waitUntil { c.get().supportFragmentManager.fragments.any { it is XuanZeYinHangDialog && it.view != null } }
        // recreate() runs a full destroy and create cycle, as turning the screen would.
        c.recreate()
        // Passes only once no bank-choice dialog is left in the new activity's fragment manager.
        waitUntil { c.get().supportFragmentManager.fragments.none { it is XuanZeYinHangDialog } }
    }

    /** The manual channel opens the manual recharge screen. */
    @Test
    fun theManualChannelOpensRenGong() {
        val a = open(2)
        next(a, "200")
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(RenGongActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** The amount must lie within the channel's limits, both ends included. */
    @Test
    fun amountWithinTheChannelLimits() {
        val a = open(1)  // 10 - 5000
        next(a, "9")
        // 9 is one below the lower limit of 10, so the toast names the range; 5001 is one above
        // 5000 and gets the same toast.
        assertEquals("该通道充值金额为10.0-5000.0\n请重新选择", ShadowToast.getTextOfLatestToast())
        next(a, "5001")
        assertEquals("该通道充值金额为10.0-5000.0\n请重新选择", ShadowToast.getTextOfLatestToast())
        // The pause and looper idle give any late request from the rejected amounts time to start
        // an activity before the test asserts that none did.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(a).peekNextStartedActivity())
        // 5000 equals the upper limit and is accepted, which shows both ends are inclusive.
        next(a, "5000")
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
    }
}
