package com.talviren.ssczlib

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.stubserver.SsczRoutes
import com.talviren.stubserver.StubServer

/**
 * Test set-up for the sscz screens: accounts on the stand-in server made through the app's own
 * APIs (the screens under test are driven by the tests themselves).
 */
object SsczAccounts {
    const val PWD = "abc123"
    private var n = 0

    fun newName() = "t" + (System.currentTimeMillis() % 100000000) + (n++)

    /** Registers a new user with the captcha the server issued and makes it the logged-in user. */
    fun loggedIn(referrer: String = ""): SszUser {
        StubServer.start()
        val api = HttpHelper.create(AccountApi::class.java)
        val token = api.getPicToken().blockingFirst().data.picToken!!
        val user = api.ssSignUp(newName(), PWD, PWD, SsczRoutes.captchaCode(token), token, referrer).blockingFirst().data
        SszUserSupport.resetLoginUser(user)
        return user
    }

    /** Logs in again from the server (fresh user flags, new sid). */
    fun relogin(name: String, pwd: String = PWD): SszUser? {
        val api = HttpHelper.create(AccountApi::class.java)
        val token = api.getPicToken().blockingFirst().data.picToken!!
        val r = api.ssLogin(name, pwd, SsczRoutes.captchaCode(token), token).blockingFirst()
        if (r.code != 0) return null
        SszUserSupport.resetLoginUser(r.data)
        return r.data
    }

    /** Pays money in through the manual channel (channel 3), as RenGongActivity does. */
    fun fund(money: Int) {
        val api = HttpHelper.create(ChongZhiApi::class.java)
        val t = api.payTransfer(money.toString(), 3, 3, "").blockingFirst().data
        val f = t.form
        val sn = api.payRouteOfRenGong(t.url, f.url, f.money, f.channel, f.showNum, f.time, f.bank, f.userId, f.sign, f.type,
                SszUserSupport.lastLoginUserName, 1).blockingFirst().data.orderSn
        check(api.payFill(sn, money.toString(), "3", "3", "张三", "", "bank", "").blockingFirst().code == 0)
    }

    fun balance(): Double = HttpHelper.create(ChongZhiApi::class.java).getYuE().blockingFirst().data.balanceResult.balance

    fun setWithdrawalPwd(pwd: String) {
        check(HttpHelper.create(TiKuanApi::class.java).setDrawMoneyPwd(pwd, pwd).blockingFirst().code == 0)
        SszUserSupport.hasSetWithdrawalPwd(true)
    }

    fun addCard(bankCode: String = "ICBC", holder: String = "张三", no: String = "6222020200112233") {
        check(HttpHelper.create(TiKuanApi::class.java).addCard(bankCode, holder, no, "").blockingFirst().code == 0)
    }

    fun cards() = HttpHelper.create(TiKuanApi::class.java).getCardList().blockingFirst().data.cardList

    /** The visible TextView showing exactly [text] under [root], or null. */
    fun findText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
