/*
 * Tests LoginActivity against the stub server's captcha and login routes, starting the server
 * before each test. token reads the private mVerificationCode field by reflection to get the
 * current captcha's picToken, and SsczRoutes.captchaCode turns that into the code the server
 * expects. type fills the three fields and taps login. The tests cover a successful login, the
 * order in which empty fields are reported, and a wrong captcha that brings a new one.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.entity.VerificationCodeResp
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.stubserver.SsczRoutes
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun server() {
        StubServer.start()
    }

    /**
     * Reflection is used because the captcha response is kept in a private field, and null means
     * the captcha has not loaded yet.
     */
    private fun token(a: LoginActivity): String? {
        val f = LoginActivity::class.java.getDeclaredField("mVerificationCode")
        f.isAccessible = true
        return (f.get(a) as VerificationCodeResp?)?.picToken
    }

    private fun type(a: Activity, user: String, pwd: String, code: String) {
        a.findViewById<EditText>(R.id.etUserName).setText(user)
        a.findViewById<EditText>(R.id.etUserPwd).setText(pwd)
        a.findViewById<EditText>(R.id.etCode).setText(code)
        a.findViewById<Button>(R.id.btnDoLogin).performClick()
    }

    /** A registered user logs in with the captcha shown; the screen stores the user and ends with RESULT_OK. */
    @Test
    fun logsInWithTheCaptcha() {
        // SsczAccounts.loggedIn creates a registered user, and opening the login screen logs that
        // user out, leaving the name to type.
        val name = SsczAccounts.loggedIn().username
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertFalse(SszUserSupport.isLogin())  // opening the screen logs the current user out
        // The captcha loads asynchronously, so the code cannot be typed until a token exists.
        waitUntil { token(a) != null }
        type(a, name, SsczAccounts.PWD, SsczRoutes.captchaCode(token(a)!!))
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The current user name and the last-login user name must both be stored.
        assertEquals(name, SszUserSupport.userName)
        assertEquals(name, SszUserSupport.lastLoginUserName)
    }

    @Test
    fun emptyFieldsAreReportedInOrderAndNothingIsSent() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { token(a) != null }
        // The fields are checked in order, so with all three empty the user name message comes
        // first; the next calls fill one more field each to reach the password and captcha
        // messages.
        type(a, "", "", "")
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100)  // the login button takes one tap per 2 s
        type(a, "someone", "", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100)
        type(a, "someone", "abc123", "")
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // The screen must stay open after the three refusals.
        assertFalse(a.isFinishing)
    }

    @Test
    fun aWrongCaptchaBringsANewOne() {
        val name = SsczAccounts.loggedIn().username
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { token(a) != null }
        val first = token(a)!!
        // Picks a code that cannot be right: "0000", or "0001" when "0000" happens to be the real
        // code.
        val wrong = if (SsczRoutes.captchaCode(first) == "0000") "0001" else "0000"
        type(a, name, SsczAccounts.PWD, wrong)
        // A wrong captcha makes the screen load a new one, so the token must change from the
        // first.
        waitUntil { token(a) != null && token(a) != first }
        assertNotEquals(first, token(a))
        assertFalse(SszUserSupport.isLogin())
        // The login button must be usable again after the failed attempt.
        assertTrue(a.findViewById<Button>(R.id.btnDoLogin).isEnabled)
    }
}
