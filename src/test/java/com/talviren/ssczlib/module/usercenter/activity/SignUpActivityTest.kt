/*
 * Drives SignUpActivity under Robolectric against StubServer. Each test builds the screen, waits
 * for its captcha response to carry a picture token, fills the five form views through fill, and
 * clicks register. The successful case reads the captcha answer for that token from SsczRoutes. It
 * then checks the result code, the stored user name and a fresh server login. The other case
 * checks the toast each invalid form raises, and that nothing finished or logged in.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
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
import org.junit.Assert.assertNotNull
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
    fun server() {
        StubServer.start()
        // Logging out before each test clears any user an earlier test left. That way, userName
        // and isLogin reflect only the current test.
        SszUserSupport.doLoginOut()
    }

    private fun token(a: SignUpActivity): String? {
        // Reflection reaches the private mVerificationCode. A null field or a null picToken gives
        // null, which the waitUntil calls treat as "captcha not loaded yet".
        val f = SignUpActivity::class.java.getDeclaredField("mVerificationCode")
        f.isAccessible = true
        return (f.get(a) as VerificationCodeResp?)?.picToken
    }

    private fun fill(a: Activity, name: String, pwd: String, rep: String, code: String, agree: Boolean) {
        a.findViewById<EditText>(R.id.etUserName).setText(name)
        a.findViewById<EditText>(R.id.etUserPwd).setText(pwd)
        a.findViewById<EditText>(R.id.etUserPwdRep).setText(rep)
        a.findViewById<EditText>(R.id.etCode).setText(code)
        a.findViewById<CheckBox>(R.id.cbProtocol).isChecked = agree
        a.findViewById<Button>(R.id.btnDoRegister).performClick()
    }

    /** A new user registers; the returned user is logged in and can log in on the server. */
    @Test
    fun registersANewUser() {
        val a = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // Submitting before the captcha response arrives would leave no token to answer.
        waitUntil { token(a) != null }
        val name = SsczAccounts.newName()
        // captchaCode turns the token the activity holds into the code the server accepts for it,
        // so the captcha check passes.
        fill(a, name, "pass123", "pass123", SsczRoutes.captchaCode(token(a)!!), true)
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(name, SszUserSupport.userName)
        assertNotNull(SsczAccounts.relogin(name, "pass123"))
    }

    @Test
    fun needsTheProtocolAndTwoEqualPasswords() {
        val a = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        waitUntil { token(a) != null }
        // Each toast is read right after the click with no wait, so these rules act on the click
        // itself. Each case breaks exactly one rule: the unchecked box, the differing repeat, or
        // the empty code.
        fill(a, "newbie1", "pass123", "pass123", "1234", false)
        assertEquals("请同意接受法律声明", ShadowToast.getTextOfLatestToast())
        fill(a, "newbie1", "pass123", "pass124", "1234", true)
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        fill(a, "newbie1", "pass123", "pass123", "", true)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // None of the three refused attempts closed the screen or logged a user in.
        assertFalse(a.isFinishing)
        assertFalse(SszUserSupport.isLogin())
    }
}
