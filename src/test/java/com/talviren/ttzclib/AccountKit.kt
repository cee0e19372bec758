package com.talviren.ttzclib

import android.app.Activity
import android.widget.EditText
import com.talviren.stubserver.TtzcRoutes
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.entity.account.VerificationCodeResp

/** What the account, record and promotion tests add to TtzcKit. */
object AccountKit {

    /** The code shown by the captcha that [activity] (LoginActivity / SignUpActivity) has loaded. */
    fun captchaOf(activity: Activity): String {
        val field = activity.javaClass.getDeclaredField("mVerificationCode").apply { isAccessible = true }
        waitUntil { field.get(activity) != null }
        return TtzcRoutes.captcha((field.get(activity) as VerificationCodeResp).id)
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** A user registered on the server only (the app is not logged in); answers name and session. */
    fun serverUser(referrer: String = ""): Pair<String, String> {
        val id = TtzcKit.post("/ttzc/account/captcha", null).getAsJsonObject("data").get("id").asString
        val name = "u" + (System.nanoTime() % 100000000)
        val data = TtzcKit.post("/ttzc/account/signup", null, "username" to name, "password" to "123456", "repassword" to "123456",
                "code" to TtzcRoutes.captcha(id), "code_id" to id, "referrer" to referrer).getAsJsonObject("data")
        return name to data.get("session_key").asString
    }

    /** Logs in on the server with a fresh captcha; answers the reply's code. */
    fun serverLogin(name: String, password: String): Int {
        val id = TtzcKit.post("/ttzc/account/captcha", null).getAsJsonObject("data").get("id").asString
        return TtzcKit.post("/ttzc/account/login", null, "username" to name, "password" to password,
                "code" to TtzcRoutes.captcha(id), "code_id" to id).get("code").asInt
    }

    /** Places a [money] bet on the first play of lottery 10 in its current period, as the bet screen does. */
    fun bet(session: String, money: Int) {
        val game = TtzcKit.post("/ttzc/game/data", session, "id" to "10").getAsJsonObject("data")
        val play = game.getAsJsonArray("menu")[0].asJsonObject.getAsJsonArray("played")[0].asJsonObject
                .getAsJsonArray("data")[0].asJsonArray[0].asJsonObject.get("id").asInt
        for (attempt in 1..3) {
            val number = TtzcKit.post("/ttzc/game/new_lottery", session, "id" to "10").getAsJsonObject("data")
                    .getAsJsonObject("next_lottery").get("number").asString
            val reply = TtzcKit.post("/ttzc/game/play", session, "id" to "10", "number" to number,
                    "data" to "[{\"name\":$play,\"value\":$money}]")
            if (reply.get("code").asInt == 200) return
            Thread.sleep(11_000) // the period is closing: the next one opens within the closing time
        }
        throw AssertionError("bet refused")
    }
}
