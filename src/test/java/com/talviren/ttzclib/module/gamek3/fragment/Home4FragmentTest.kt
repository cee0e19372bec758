/*
 * Drives the user-centre tab of HomeActivity under Robolectric and checks it against an account
 * made with TtzcKit.signUp. The @Before step logs out first so that each test starts without an
 * account. userCentre() builds the activity, taps the fourth radio button and waits for the logout
 * view before anything is looked up. One test reads the name, balance and version from
 * Home4Fragment's own view, pays money in and refreshes, then follows the record and withdrawal
 * links. The other test logs out and expects the stored account cleared and the lobby tab checked
 * again.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.module.usercenter.activity.RechargeRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Home4FragmentTest {

    @Before
    fun loggedOut() = UserAccountSupport.doLoginOut() // the account object outlives each test's app

    private fun userCentre(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(3).performClick()
        // The logout view exists only once the user-centre page has been inflated, so waiting on
        // it keeps later findViewById calls from returning null.
        waitUntil { activity.findViewById<View>(R.id.logoutView) != null }
        return activity
    }

    @Test
    fun theUserCentreShowsTheAccountAndRefreshesTheBalance() {
        val user = TtzcKit.signUp(money = 20)
        val activity = userCentre()
        // the lobby page has views of the same ids: look inside the user centre's page
        val page = activity.supportFragmentManager.fragments.filterIsInstance<Home4Fragment>().first().requireView()
        assertEquals(user.username, page.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("可用余额：20.00元", page.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertEquals("V1.0", page.findViewById<TextView>(R.id.tvVersion).text.toString())
        // The account signed up with 20 and 15 is paid in on the server, so after the refresh tap
        // the balance text must read 35 with two decimals.
        TtzcKit.pay(user.session_key, 15)
        page.findViewById<View>(R.id.btnRefresh).performClick()
        waitUntil { page.findViewById<TextView>(R.id.tvBalance).text.toString() == "可用余额：35.00元" }
        page.findViewById<View>(R.id.rechargeRecord).performClick()
        // TtzcKit.next is given the activity class that the tap on the record link is expected to
        // start, and the withdrawal link is checked the same way below.
        TtzcKit.next(activity, RechargeRecordActivity::class.java)
        page.findViewById<View>(R.id.drawMoney).performClick()
        TtzcKit.next(activity, DrawMoneyActivity::class.java)
    }

    @Test
    fun loggingOutForgetsTheAccountAndGoesBackToTheLobby() {
        TtzcKit.signUp()
        val activity = userCentre()
        activity.findViewById<View>(R.id.logoutView).performClick()
        // Logging out must clear both the login flag and the stored user name, which reads back as
        // an empty string.
        assertFalse(UserAccountSupport.isLogin())
        assertEquals("", UserAccountSupport.getUserName())
        val tabs = activity.findViewById<RadioGroup>(R.id.radioGroup)
        // After logout the checked radio button must be the group's first child, the lobby tab.
        assertEquals(tabs.getChildAt(0).id, tabs.checkedRadioButtonId)
    }
}
