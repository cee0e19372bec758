/*
 * Robolectric tests that fill SignUpActivity's name, password, repeat and captcha fields through
 * AccountKit, click the register button, and then check the result in UserAccountSupport, in the
 * activity result, on the server and in the toasts. Login state lives in UserAccountSupport rather
 * than in the activity, so each test starts from the @Before logout.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.AccountKit
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @Before
    fun loggedOut() = UserAccountSupport.doLoginOut() // the account object outlives each test's app

    @Test
    fun aNewUserSignsUpAndIsLoggedIn() {
        // The value is thrown away, so this line matters only for what reading TtzcKit.base does
        // before the activity is built.
        TtzcKit.base
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // The name changes from run to run: a nanoTime of 1234567890123 gives n67890123, and a
        // name is never longer than nine characters.
        val name = "n" + (System.nanoTime() % 100000000)
        AccountKit.type(activity, R.id.etUserName, name)
        AccountKit.type(activity, R.id.etUserPwd, "abc123")
        AccountKit.type(activity, R.id.etUserPwdRep, "abc123")
        AccountKit.type(activity, R.id.etCode, AccountKit.captchaOf(activity))
        activity.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        activity.findViewById<android.view.View>(R.id.btnDoRegister).performClick()
        // The test polls for the login instead of asserting straight after the click, because
        // registration completes only later.
        waitUntil { UserAccountSupport.isLogin() }
        assertEquals(name, UserAccountSupport.getUserName())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A fresh server login with the new credentials returns 200, which shows the account
        // exists on the server and not only in the app.
        assertEquals(200, AccountKit.serverLogin(name, "abc123"))
    }

    @Test
    fun signUpNeedsTheLegalStatementAndTwoEqualPasswords() {
        TtzcKit.base
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        AccountKit.type(activity, R.id.etUserName, "abcdef")
        AccountKit.type(activity, R.id.etUserPwd, "abc123")
        AccountKit.type(activity, R.id.etUserPwdRep, "abc124")
        AccountKit.type(activity, R.id.etCode, AccountKit.captchaOf(activity))
        // The two passwords already differ here, yet the legal-statement toast is expected, so the
        // box is checked before the passwords are compared.
        activity.findViewById<android.view.View>(R.id.btnDoRegister).performClick()
        assertEquals("请同意接受法律声明", ShadowToast.getTextOfLatestToast())
        activity.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        activity.findViewById<android.view.View>(R.id.btnDoRegister).performClick()
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(UserAccountSupport.isLogin())
    }
}
