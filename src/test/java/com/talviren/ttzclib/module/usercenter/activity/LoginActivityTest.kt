/*
 * Drives LoginActivity. login() builds the screen, reads the captcha through AccountKit, and types
 * the name, the password and either the given code or the real captcha. It then taps login and
 * leaves the wait for the outcome to each test, while the @Before logout keeps one test's login
 * from carrying into the next. The tests cover a successful login, which sets RESULT_OK and
 * finishes the screen, and a name refused locally for being too short. They also cover a wrong
 * captcha, which clears the code field and replaces the stored captcha, and the last user name
 * being filled in.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.app.Activity
import android.widget.EditText
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.AccountKit
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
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
    fun loggedOut() = UserAccountSupport.doLoginOut() // the account object outlives each test's app

    private fun login(name: String, pwd: String, code: String? = null): LoginActivity {
        TtzcKit.base
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val captcha = AccountKit.captchaOf(activity)
        AccountKit.type(activity, R.id.etUserName, name)
        AccountKit.type(activity, R.id.etUserPwd, pwd)
        // A null code means the real captcha is typed, so only the wrong-captcha test passes its
        // own value.
        AccountKit.type(activity, R.id.etCode, code ?: captcha)
        activity.findViewById<android.view.View>(R.id.btnDoLogin).performClick()
        return activity
    }

    @Test
    fun aRegisteredUserLogsInWithTheCaptcha() {
        val (name, _) = AccountKit.serverUser()
        val activity = login(name, "123456")
        waitUntil { UserAccountSupport.isLogin() }
        assertEquals(name, UserAccountSupport.getUserName())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTooShortNameIsRefusedBeforeAnyRequest() {
        login("abc", "123456")
        // The short name is refused by the local format check, so the toast is already set after
        // the click and no wait is needed.
        assertEquals("请输入正确格式的用户名", ShadowToast.getTextOfLatestToast())
        assertFalse(UserAccountSupport.isLogin())
    }

    @Test
    fun aWrongCaptchaClearsTheCodeAndLoadsANewOne() {
        val (name, _) = AccountKit.serverUser()
        val activity = login(name, "123456", code = "xxxx")
        // The private captcha field is read by reflection, and the wait passes once it holds a
        // non-null object other than the one present before the failed login.
        val field = LoginActivity::class.java.getDeclaredField("mVerificationCode").apply { isAccessible = true }
        val first = field.get(activity)
        waitUntil { field.get(activity) != null && field.get(activity) !== first }
        // The failed attempt must leave the code field empty for the new captcha.
        assertEquals("", activity.findViewById<EditText>(R.id.etCode).text.toString())
        assertFalse(UserAccountSupport.isLogin())
    }

    @Test
    fun theLoginFormShowsTheLastUserNameEvenAfterServiceIdsAreKept() {
        // The service id is stored as well, and the login form must still fill in the last user
        // name while the service id remains set.
        UserAccountSupport.setLastLoginUserName("lastuser")
        UserAccountSupport.setKeFuUserId("kf01")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("lastuser", activity.findViewById<EditText>(R.id.etUserName).text.toString())
        assertNotEquals("", UserAccountSupport.getKeFuUserId())
    }
}
