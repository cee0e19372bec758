/*
 * Checks that BalanceUtils.scheduleBalance fetches the balance from the server and that both the
 * lobby's balance view and UserAccountSupport follow it. The account signs up with 50 and 30 is
 * paid in on the server. After scheduling, the view must show the formatted 80.0 and the stored
 * balance must be 80 within 0.001.
 */
package com.talviren.ttzclib.module.gamek3.utils

import android.widget.TextView
import com.talviren.commonlib.utils.StringUtils
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BalanceUtilsTest {

    @Test
    fun theLobbyBalanceFollowsTheServersInTheBackground() {
        val user = TtzcKit.signUp(money = 50)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        // A lambda, so each call reads the view's current text rather than a snapshot.
        val balance = { activity.findViewById<TextView>(R.id.tvBalance).text.toString() }
        assertEquals(StringUtils.formatMoney(50.0), balance())
        TtzcKit.pay(user.session_key, 30)
        // Until this call the view still shows 50, because the payment was made only on the
        // server.
        BalanceUtils.scheduleBalance()
        waitUntil { balance() == StringUtils.formatMoney(80.0) }
        assertEquals(80.0, UserAccountSupport.getBalance(), 0.001)
    }
}
