/*
 * Checks how BaseObserver passes replies to a test's callbacks: a balance reply reaches
 * onHandlerSuccess, an ended session logs the app out without calling either handler, a refusal
 * shows the server's message, and a connection failure shows a network message. Each subscriber
 * counts or records its callbacks in local variables, and the test waits on those variables
 * because the reply is delivered on the main thread after the request has run in the background.
 * onFinal runs in every case, so the tests use it as the signal that a request is done.
 */
package com.talviren.ttzclib.http

import android.app.Activity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.api.CommonApi
import com.talviren.ttzclib.entity.account.Balance
import com.talviren.ttzclib.entity.account.UserInfo
import com.talviren.ttzclib.module.account.UserAccountSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    /** The session goes with each request; once the server has ended it, code 501 logs the app out. */
    @Test
    fun successThenLoggedOut() {
        // Paying 50 in before the app logs in means the first balance request below must answer
        // exactly 50.
        val user = TtzcKit.signUp(money = 50)
        var coin = -1.0
        var finals = 0
        // No session is passed here: the request takes the session of the user that signUp logged
        // into the app.
        HttpHelper.create(CommonApi::class.java).getBalance().compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<Balance>() {
                    override fun onHandlerSuccess(value: Balance) {
                        coin = value.coin
                    }

                    override fun onFinal() {
                        finals++
                    }
                })
        // The value of coin can only be checked once onFinal has run, so the test waits for the
        // first callback count.
        waitUntil { finals == 1 }
        assertEquals(50.0, coin, 0.001)

        // The session is ended on the server directly, so the app still holds it and sends it with
        // the next request.
        TtzcKit.post("/ttzc/account/logout", user.session_key)
        var handled = false
        HttpHelper.create(CommonApi::class.java).getBalance().compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<Balance>() {
                    override fun onHandlerSuccess(value: Balance) {
                        handled = true
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        handled = true
                    }

                    override fun onFinal() {
                        finals++
                    }
                })
        // Only onFinal may run here, so finals reaching 2 is the only sign that the second request
        // is done.
        waitUntil { finals == 2 }
        assertFalse(handled)
        assertFalse(UserAccountSupport.isLogin())
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }

    /** A refusal shows the server's message; the loading dialog is up until onFinal has run. */
    @Test
    fun errorShownAndLoadingDismissed() {
        TtzcKit.base
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var errorCode = 0
        var showingAtFinal = false
        var done = false
        // The captcha "0000" for the code id "none" does not match, so the server refuses the
        // login, with code 502 as asserted below.
        HttpHelper.create(AccountApi::class.java).ttLogin("nobody", "123456", "0000", "none", "", "", "")
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<UserInfo>(activity) {
                    override fun onHandlerSuccess(value: UserInfo) {
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        super.onHandlerError(code, msg)
                        errorCode = code
                    }

                    override fun onFinal() {
                        showingAtFinal = ShadowDialog.getLatestDialog().isShowing
                        done = true
                    }
                })
        // The dialog is already up when subscribe returns, before any reply has arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { done }
        assertEquals(502, errorCode)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // The dialog was still showing inside onFinal and has gone by now, so it is dismissed only
        // after onFinal returns.
        assertTrue(showingAtFinal)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A failed connection is told as such, and onFinal still runs. */
    @Test
    fun connectionErrorShown() {
        var finals = 0
        // onError is called directly, with no request and no server, to check how a
        // ConnectException is handled.
        object : BaseObserver<Any>() {
            override fun onHandlerSuccess(value: Any) {
            }

            override fun onFinal() {
                finals++
            }
        }.onError(ConnectException())
        assertEquals(1, finals)
        assertEquals("网络连接失败，\n请稍后重试", ShadowToast.getTextOfLatestToast())
    }
}
