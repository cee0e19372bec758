/*
 * Checks, through real API calls to StubServer, that the session goes with requests only while a
 * user is logged in. The same balance call answers code 0 after sign-up and resetLoginUser, and
 * code 10 after doLoginOut.
 */
package com.talviren.ssczlib.http

import com.talviren.commonlib.base.CommonLib
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.stubserver.SsczRoutes
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoggingInterceptorTest {

    @Before
    fun setUp() {
        CommonLib.context = RuntimeEnvironment.getApplication()
        StubServer.start()
    }

    @Test
    fun sidGoesWithEveryCallOnlyWhileLoggedIn() {
        val account = HttpHelper.create(AccountApi::class.java)
        val token = account.getPicToken().blockingFirst().data.picToken
        // The nanoTime suffix keeps names distinct between runs against the same server, and
        // taking it modulo 100000 keeps the name short.
        val name = "li" + System.nanoTime() % 100000
        val user = account.ssSignUp(name, "secret1", "secret1", SsczRoutes.captchaCode(token), token, "").blockingFirst().data
        SszUserSupport.resetLoginUser(user)
        waitUntil { SszUserSupport.lastLoginUserName == name } // the user is stored on a worker thread

        // Code 0 shows the server accepted the new user's session.
        assertEquals(0, HttpHelper.create(GameApi::class.java).getBalance().blockingFirst().code)

        SszUserSupport.doLoginOut()
        // Code 10 is the answer that BaseObserverTest treats as a logged-out session.
        assertEquals(10, HttpHelper.create(GameApi::class.java).getBalance().blockingFirst().code)
    }
}
