/*
 * Tests UpdateWithdrawalPwdActivity. The first two tests give the logged-in account a known
 * withdrawal password through setWithdrawalPwd, then submit old, new and repeated values. The
 * change case proves the server took the new value by calling AccountApi.updateWithdrawalPwd
 * directly with it as the old one. The rules case expects one toast per invalid triple. The last
 * test checks that start, called for an account with no password set here, opens
 * SheZhiMiMaActivity.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.tikuan.activity.SheZhiMiMaActivity
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateWithdrawalPwdActivityTest {

    private fun submit(a: UpdateWithdrawalPwdActivity, old: String, new: String, rep: String) {
        a.findViewById<EditText>(R.id.etWithdrawalPwdOld).setText(old)
        a.findViewById<EditText>(R.id.etWithdrawalPwd).setText(new)
        a.findViewById<EditText>(R.id.etWithdrawalPwdRep).setText(rep)
        a.findViewById<Button>(R.id.btnAction).performClick()
    }

    /** The withdrawal password changes on the server (the new one is then the old one). */
    @Test
    fun changesTheWithdrawalPassword() {
        SsczAccounts.loggedIn()
        // A fixed starting value makes the old password in every submission known.
        SsczAccounts.setWithdrawalPwd("111111")
        val a = Robolectric.buildActivity(UpdateWithdrawalPwdActivity::class.java).setup().get()
        submit(a, "111111", "222222", "222222")
        waitUntil { a.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        val api = HttpHelper.create(AccountApi::class.java)
        // blockingFirst waits on this thread for the single response. Code 0 shows 222222 was
        // accepted as the old password, so the change made through the screen reached the server.
        assertEquals(0, api.updateWithdrawalPwd("222222", "333333", "333333", 2).blockingFirst().code)
    }

    /** Six characters each, and the new one differs from the old. */
    @Test
    fun sixCharactersAndANewOne() {
        SsczAccounts.loggedIn()
        SsczAccounts.setWithdrawalPwd("111111")
        // Lengths 5 and 7 fall on either side of six. The third case differs only in the repeat's
        // last digit, and the fourth keeps the old value.
        val cases = listOf(
                Triple("11111", "222222", "222222") to "请输入6位旧密码",
                Triple("111111", "2222222", "2222222") to "请输入6位新密码",
                Triple("111111", "222222", "222223") to "两次密码输入不一致",
                Triple("111111", "111111", "111111") to "旧密码不能和新密码相同")
        for ((p, msg) in cases) {
            val a = Robolectric.buildActivity(UpdateWithdrawalPwdActivity::class.java).setup().get()
            submit(a, p.first, p.second, p.third)
            assertEquals(msg, ShadowToast.getTextOfLatestToast())
            assertFalse(a.isFinishing)
        }
    }

    @Test
    fun withoutAPasswordItOpensTheSetScreen() {
        SsczAccounts.loggedIn()
        // A plain Activity serves as the caller, so the intent that start fires can be read from
        // its shadow without building the update screen.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UpdateWithdrawalPwdActivity.start(from)
        val next: Intent = shadowOf(from).nextStartedActivity
        // The intent's component must name the password-setting screen, not
        // UpdateWithdrawalPwdActivity.
        assertEquals(SheZhiMiMaActivity::class.java.name, next.component!!.className)
    }
}
