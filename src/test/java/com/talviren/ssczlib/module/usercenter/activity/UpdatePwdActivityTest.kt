/*
 * Tests UpdatePwdActivity with an account logged in through SsczAccounts. submit fills the old,
 * new and repeated password fields and taps the action button. The change case waits for the
 * screen to finish. It then uses relogin to check that only the new password still works on the
 * server. The rules case opens a fresh screen for each invalid triple and expects that triple's
 * toast, with the screen left open.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdatePwdActivityTest {

    private fun submit(a: UpdatePwdActivity, old: String, new: String, rep: String) {
        a.findViewById<EditText>(R.id.etUserPwdOld).setText(old)
        a.findViewById<EditText>(R.id.etUserPwd).setText(new)
        a.findViewById<EditText>(R.id.etUserPwdRep).setText(rep)
        a.findViewById<Button>(R.id.btnAction).performClick()
    }

    /** The login password changes on the server; the old one no longer logs in. */
    @Test
    fun changesTheLoginPassword() {
        val name = SsczAccounts.loggedIn().username
        Thread.sleep(200)  // the last login name is stored in the background
        val a = Robolectric.buildActivity(UpdatePwdActivity::class.java).setup().get()
        // The screen shows the current user's name, so it must match the account just logged in.
        assertEquals(name, a.findViewById<TextView>(R.id.tvUserName).text.toString())
        submit(a, SsczAccounts.PWD, "newpass1", "newpass1")
        waitUntil { a.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // A null relogin result means the login was refused, so the old password must now fail.
        assertNull(SsczAccounts.relogin(name, SsczAccounts.PWD))
        assertNotNull(SsczAccounts.relogin(name, "newpass1"))
    }

    /** Passwords are 6-20 characters, typed twice alike, and the new one differs from the old. */
    @Test
    fun passwordRules() {
        SsczAccounts.loggedIn()
        // Each triple is old, new and repeat. "short" has 5 characters and the a-string has 21,
        // just outside the 6 to 20 range. The last case reuses the current password as the new
        // one.
        val cases = listOf(
                Triple("abc12", "newpass1", "newpass1") to "请输入旧密码",
                Triple(SsczAccounts.PWD, "short", "short") to "请输入正确格式的密码",
                Triple(SsczAccounts.PWD, "a".repeat(21), "a".repeat(21)) to "请输入正确格式的密码",
                Triple(SsczAccounts.PWD, "newpass1", "newpass2") to "两次密码输入不一致",
                Triple(SsczAccounts.PWD, SsczAccounts.PWD, SsczAccounts.PWD) to "旧密码不能和新密码相同")
        for ((p, msg) in cases) {
            // A fresh activity per case starts every case from empty fields and an unfinished
            // screen.
            val a = Robolectric.buildActivity(UpdatePwdActivity::class.java).setup().get()
            submit(a, p.first, p.second, p.third)
            assertEquals(msg, ShadowToast.getTextOfLatestToast())
            assertFalse(a.isFinishing)
        }
    }
}
