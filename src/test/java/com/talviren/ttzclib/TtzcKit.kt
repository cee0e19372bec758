package com.talviren.ttzclib

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talviren.stubserver.Catalogue
import com.talviren.stubserver.StubServer
import com.talviren.stubserver.TtzcRoutes
import com.talviren.ttzclib.entity.account.UserInfo
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the ttzc screen tests share: the stand-in server, a signed-up user, layout and next screens. */
object TtzcKit {
    private val http = OkHttpClient()

    val base: String get() = StubServer.start().url()
    val cat: JsonObject get() = Catalogue.section("ttzc")
    val app: android.app.Application get() = org.robolectric.RuntimeEnvironment.getApplication()

    /** Posts a form to the stand-in server and answers its JSON. */
    fun post(path: String, session: String?, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(base + path).post(body)
        if (session != null) request.header("session_key", session)
        http.newCall(request.build()).execute().use { return JsonParser().parse(it.body()!!.string()).asJsonObject }
    }

    fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }

    /** Registers a new user on the server, pays [money] in through an online channel and logs the app in. */
    fun signUp(money: Int = 0): UserInfo {
        // as in a fresh process: no account in memory and no balance requests pending from earlier tests
        UserAccountSupport.doLoginOut()
        BalanceUtils.countDowns.clear()
        val captcha = post("/ttzc/account/captcha", null).getAsJsonObject("data")
        val id = captcha.get("id").asString
        val name = "t" + (System.nanoTime() % 100000000)
        val data = post("/ttzc/account/signup", null, "username" to name, "password" to "123456", "repassword" to "123456",
                "code" to TtzcRoutes.captcha(id), "code_id" to id).getAsJsonObject("data")
        val user = Gson().fromJson(data, UserInfo::class.java)
        if (money > 0) pay(user.session_key, money)
        user.coin = balance(user.session_key)
        // answers to the earlier tests' requests (a logout for a request sent without a session,
        // or another user's balance) land now, not after this user has logged in
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        UserAccountSupport.addLoginData(user)
        return user
    }

    /** Pays [money] in on the server through the first online channel. */
    fun pay(session: String, money: Int) {
        val ways = post("/ttzc/recharge/pay_way", session).getAsJsonObject("data")
        val channel = ways.entrySet().filter { it.value.isJsonArray }.flatMap { it.value.asJsonArray }
                .map { it.asJsonObject }.first { it.get("code").asString != "rengong" }
        val pay = post("/ttzc/recharge/third", session, "id" to channel.get("id").asString, "amount" to money.toString())
        get(pay.getAsJsonObject("data").get("payurl").asString)
    }

    fun balance(session: String): Double = post("/ttzc/common/balance", session).getAsJsonObject("data").get("coin").asDouble

    /** Lays the activity's window out on a phone-sized screen, so lists bind their rows. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    /** The row view at [position] of a laid-out list. */
    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Checks that [from] started [cls] and brings that screen up. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
