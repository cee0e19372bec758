package com.talviren.ssczlib

import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.stubserver.SsczRoutes
import com.talviren.stubserver.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Test users of the stand-in server: registered through the app's own API, logged in on the app,
 * and funded by paying a recharge order the way the payment page does.
 */
object SsczUsers {

    fun loggedIn(money: Int = 0): SszUser {
        StubServer.start()
        SszUserSupport.doLoginOut()
        val api = HttpHelper.create(AccountApi::class.java)
        val token = api.getPicToken().blockingFirst().data.picToken
        val name = "t" + (System.nanoTime() % 100_000_000)
        val user = api.ssSignUp(name, "abc123", "abc123", SsczRoutes.captchaCode(token), token, "").blockingFirst().data
        SszUserSupport.resetLoginUser(user)
        if (money > 0) {
            val form = HttpHelper.create(ChongZhiApi::class.java).payTransfer(money.toString(), 2, 2, "").blockingFirst().data.form
            val body = FormBody.Builder().add("orderSn", form.url).add("sign", form.sign).build()
            OkHttpClient().newCall(Request.Builder().url(StubServer.start().url() + "/sscz/pay/confirm").post(body).build()).execute().close()
        }
        SszUserSupport.memoryBalance = balance()
        return user
    }

    /** The logged-in user's lottery balance on the server. */
    fun balance(): Double = HttpHelper.create(GameApi::class.java).getBalance().blockingFirst().data.balanceResult.balance
}
