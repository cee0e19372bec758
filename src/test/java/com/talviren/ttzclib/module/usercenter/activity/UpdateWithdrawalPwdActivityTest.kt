/*
 * Robolectric tests of the withdrawal password. The first test calls
 * UpdateWithdrawalPwdActivity.start twice from a bare Activity. The first call must open
 * DrawMoneyPassWordActivity, where 112233 is set. The second call must open the change screen,
 * where 112233 becomes 445566, and a direct server call then accepts 445566 as the old password.
 * The second test checks the six-character rule on the change screen and the repeat check on the
 * set screen.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.view.View
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.AccountKit
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyPassWordActivity
import com.talviren.ttzclib.module.recharge.mycustomview.PasswordInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateWithdrawalPwdActivityTest {

    @Test
    fun theWithdrawalPasswordIsSetThenChanged() {
        val user = TtzcKit.signUp()
        // no password yet: the menu entry opens the screen that sets one
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UpdateWithdrawalPwdActivity.start(from)
        val set = TtzcKit.next(from, DrawMoneyPassWordActivity::class.java)
        // These fields are PasswordInputView, so the test sets their text directly rather than
        // through AccountKit.type.
        set.findViewById<PasswordInputView>(R.id.piv_draw_pwd).setText("112233")
        set.findViewById<PasswordInputView>(R.id.piv_draw_pwd_rep).setText("112233")
        set.findViewById<View>(R.id.btn_draw_pwd_commit).performClick()
        waitUntil { set.isFinishing }
        assertTrue(UserAccountSupport.isSetWithdrawalPwd())

        // Now that isSetWithdrawalPwd is true, the same start call is expected to open the change
        // screen instead.
        UpdateWithdrawalPwdActivity.start(from)
        val change = TtzcKit.next(from, UpdateWithdrawalPwdActivity::class.java)
        AccountKit.type(change, R.id.etWithdrawalPwdOld, "112233")
        AccountKit.type(change, R.id.etWithdrawalPwd, "445566")
        AccountKit.type(change, R.id.etWithdrawalPwdRep, "445566")
        change.findViewById<View>(R.id.btnAction).performClick()
        // Waiting for the screen to finish lets the change reach the server before the direct
        // update_withdrawal_pwd call that follows.
        waitUntil { change.isFinishing }
        // the server now takes 445566 as the old password
        assertEquals(200, TtzcKit.post("/ttzc/account/update_withdrawal_pwd", user.session_key,
                "old_password" to "445566", "password" to "778899", "repassword" to "778899").get("code").asInt)
    }

    @Test
    fun withdrawalPasswordsHaveSixCharacters() {
        TtzcKit.signUp()
        val activity = Robolectric.buildActivity(UpdateWithdrawalPwdActivity::class.java).setup().get()
        AccountKit.type(activity, R.id.etWithdrawalPwdOld, "112233")
        // Five characters with a matching repeat draw the six-character toast. No wait is used, so
        // this check is expected to come before any server call, even though 112233 was never set
        // for this user.
        AccountKit.type(activity, R.id.etWithdrawalPwd, "44556")
        AccountKit.type(activity, R.id.etWithdrawalPwdRep, "44556")
        activity.findViewById<View>(R.id.btnAction).performClick()
        assertEquals("请输入6位新密码", ShadowToast.getTextOfLatestToast())

        val set = Robolectric.buildActivity(DrawMoneyPassWordActivity::class.java).setup().get()
        set.findViewById<PasswordInputView>(R.id.piv_draw_pwd).setText("112233")
        set.findViewById<PasswordInputView>(R.id.piv_draw_pwd_rep).setText("112234")
        set.findViewById<View>(R.id.btn_draw_pwd_commit).performClick()
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        // The set screen stays open after the mismatch.
        assertTrue(!set.isFinishing)
    }
}
