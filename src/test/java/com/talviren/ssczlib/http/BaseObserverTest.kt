/*
 * Feeds hand-built HttpRootResult values straight into a BaseObserver subclass that records each
 * callback as a string, to check how the code field picks the path. Code 0 passes the data to
 * onHandlerSuccess. Code 10 logs the user out and shows the message without reaching
 * onHandlerError. Code 1 reaches onHandlerError, whose base version is still called. All three
 * paths end with onFinal.
 */
package com.talviren.ssczlib.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talviren.commonlib.base.CommonLib
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    /**
     * Callback log in call order; each test runs on a new instance, so the list starts empty.
     */
    private val results = mutableListOf<String>()

    private val observer = object : BaseObserver<String>() {
        override fun onHandlerSuccess(value: String) {
            results += "ok:$value"
        }

        override fun onHandlerError(code: Int, msg: String) {
            results += "error:$code"
            // Calling super keeps the base handling, and the toast assertion for code 1 depends on
            // it.
            super.onHandlerError(code, msg)
        }

        override fun onFinal() {
            results += "final"
        }
    }

    /**
     * Parses through a TypeToken so Gson keeps the String type argument of HttpRootResult.
     */
    private fun result(json: String): HttpRootResult<String> =
            Gson().fromJson(json, object : TypeToken<HttpRootResult<String>>() {}.type)

    @Before
    fun setUp() {
        // Set before each test, so code that reads CommonLib.context gets the Robolectric
        // application.
        CommonLib.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun codeZeroHandsOnTheData() {
        observer.onNext(result("""{"code":0,"data":"x"}"""))
        assertEquals(listOf("ok:x", "final"), results)
    }

    @Test
    fun codeTenLogsTheUserOut() {
        SszUserSupport.resetLoginUser(Gson().fromJson("""{"id":1,"username":"bob","sid":"s"}""", SszUser::class.java))
        waitUntil { SszUserSupport.lastLoginUserName == "bob" } // the user is stored on a worker thread
        observer.onNext(result("""{"code":10,"msg":"登录已失效"}"""))
        assertFalse(SszUserSupport.isLogin())
        // Only onFinal is recorded, because code 10 is handled without reaching onHandlerError.
        assertEquals(listOf("final"), results)
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherCodesShowTheServersMessage() {
        observer.onNext(result("""{"code":1,"msg":"余额不足"}"""))
        assertEquals(listOf("error:1", "final"), results)
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }
}
