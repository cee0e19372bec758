/*
 * Tests the agent flow of WantSpreadActivity and ProxyMoneyActivity with accounts made by
 * SsczAccounts. open builds the activity and waits until one of its fragments has a view. The
 * tests find ApplyProxyFragment before the account applies and SpreadFragment after. The first
 * test applies through the form, then reopens the page to read the referral link and QR image. The
 * second checks a missing contact is refused. The third sets up an agent and a referred, funded
 * member through the API, then reads the agent's report list.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.module.usercenter.fregment.ApplyProxyFragment
import com.talviren.ssczlib.module.usercenter.fregment.SpreadFragment
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WantSpreadActivityTest {

    private fun open(): WantSpreadActivity {
        val a = Robolectric.buildActivity(WantSpreadActivity::class.java).setup().get()
        // setup alone leaves no fragment view here, so the test polls until one exists before
        // calling fragments.first().
        waitUntil { a.supportFragmentManager.fragments.any { it.view != null } }
        return a
    }

    /** A member applies as agent, then the page shows the spread link with a QR code. */
    @Test
    fun appliesAsAgentAndSeesTheSpreadPage() {
        val name = SsczAccounts.loggedIn().username
        val a = open()
        val apply = a.supportFragmentManager.fragments.first() as ApplyProxyFragment
        val v = apply.view!!
        assertEquals("成为代理，推广注册的会员投注即可获得佣金。", v.findViewById<TextView>(R.id.tvTips).text.toString())
        v.findViewById<EditText>(R.id.etQQNumber).setText("123456")
        v.findViewById<EditText>(R.id.etWechatNumber).setText("wx123")
        v.findViewById<EditText>(R.id.etPhoneNumber).setText("13800000000")
        v.findViewById<Button>(R.id.btnAction).performClick()
        // The wait ends when the success text shows anywhere in the window, or once any dialog has
        // been shown.
        waitUntil { SsczAccounts.findText(a.window.decorView, "申请成功，您已成为代理") != null ||
                org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }

        // A second activity is built after applying; its first fragment must now be SpreadFragment
        // instead of the form.
        val again = open()
        assertTrue(SszUserSupport.isApplyProxy())
        val spread = again.supportFragmentManager.fragments.first() as SpreadFragment
        // The link ends in the register path with the logged-in user's name as ref.
        assertEquals("http://127.0.0.1:18765/sscz/register?ref=$name",
                spread.view!!.findViewById<TextView>(R.id.tvLink).text.toString())
        // A non-null drawable shows a QR image was set from the link.
        assertNotNull(spread.view!!.findViewById<android.widget.ImageView>(R.id.ivQRCode).drawable)
    }

    @Test
    fun theApplicationNeedsEveryContact() {
        SsczAccounts.loggedIn()
        // Only the QQ field is filled; the click must be refused with a toast instead of a
        // finished application.
        val v = (open().supportFragmentManager.fragments.first() as ApplyProxyFragment).view!!
        v.findViewById<EditText>(R.id.etQQNumber).setText("123456")
        v.findViewById<Button>(R.id.btnAction).performClick()
        assertEquals("请输入微信号码", ShadowToast.getTextOfLatestToast())
    }

    /** The agent's report lists the members who registered through the agent. */
    @Test
    fun agentReportListsReferredMembers() {
        val agent = SsczAccounts.loggedIn().username
        // The agent's session is made current before applyProxy, which is called straight through
        // AccountApi instead of the form.
        SsczAccounts.relogin(agent)
        com.talviren.ssczlib.http.HttpHelper.create(com.talviren.ssczlib.api.AccountApi::class.java)
                .applyProxy("1", "2", "3").blockingFirst()
        // The member is created with the agent as referrer, and fund(300) runs before the next
        // relogin switches back to the agent, whose report is read.
        val member = SsczAccounts.loggedIn(referrer = agent)
        SsczAccounts.fund(300)
        SsczAccounts.relogin(agent)
        val a = Robolectric.buildActivity(ProxyMoneyActivity::class.java).setup().get()
        val rv = a.findViewById<CustomRefreshView>(R.id.crvProxyMoneyContent).recyclerView
        waitUntil { rv.adapter!!.itemCount == 1 }
        // Robolectric lays nothing out by itself. Measuring and laying out at a fixed 720 by 2000
        // size gives the list a view holder for row 0.
        rv.measure(0, 0); rv.layout(0, 0, 720, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(member.id.toString(), row.findViewById<TextView>(R.id.tvUserId).text.toString())
        // The funded 300 appears in the row with two decimals.
        assertEquals("300.00", row.findViewById<TextView>(R.id.tvPayMoney).text.toString())
    }
}
