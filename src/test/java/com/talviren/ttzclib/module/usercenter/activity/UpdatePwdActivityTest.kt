/*
 * Robolectric tests of the password-change screen. change() builds a new UpdatePwdActivity on each
 * call, types the old, new and repeated passwords, and clicks the action button. The tests treat
 * 123456 as the password that TtzcKit.signUp() gives, then check the toast and, on success, which
 * passwords the server accepts.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.view.View
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.AccountKit
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdatePwdActivityTest {

    private fun change(old: String, new: String, rep: String): UpdatePwdActivity {
        val activity = Robolectric.buildActivity(UpdatePwdActivity::class.java).setup().get()
        AccountKit.type(activity, R.id.etUserPwdOld, old)
        AccountKit.type(activity, R.id.etUserPwd, new)
        AccountKit.type(activity, R.id.etUserPwdRep, rep)
        activity.findViewById<View>(R.id.btnAction).performClick()
        return activity
    }

    @Test
    fun theLoginPasswordIsChangedOnTheServer() {
        val user = TtzcKit.signUp()
        val activity = change("123456", "654321", "654321")
        // Waiting for the screen to finish gives the change time to reach the server before the
        // toast and the two logins are checked.
        waitUntil { activity.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(200, AccountKit.serverLogin(user.username, "654321"))
        assertTrue(AccountKit.serverLogin(user.username, "123456") != 200)
    }

    @Test
    fun theNewPasswordMustDifferFromTheOldAndBeRepeated() {
        TtzcKit.signUp()
        // No waits are used between these calls: each rejected input is expected to show its toast
        // at once, and each call builds a new activity.
        change("123456", "123456", "123456")
        assertEquals("旧密码不能和新密码相同", ShadowToast.getTextOfLatestToast())
        change("123456", "654321", "654322")
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        // Here the new passwords differ from the old one and match each other, so only the old
        // value 123 is left to draw this toast.
        change("123", "654321", "654321")
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast())
    }
}
