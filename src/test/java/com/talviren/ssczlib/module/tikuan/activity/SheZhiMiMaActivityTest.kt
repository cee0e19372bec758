/*
 * Tests setting the withdrawal password on SheZhiMiMaActivity. submit fills both password fields
 * and taps the set button. The success case waits for the activity to finish and checks result
 * code 200, the stored flag and the toast. The failure case checks the toast for each invalid pair
 * and that the flag stays unset.
 */
package com.talviren.ssczlib.module.tikuan.activity

import android.widget.Button
import android.widget.EditText
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SheZhiMiMaActivityTest {

    /**
     * No wait follows the click, so callers read the validation toasts as synchronous results.
     */
    private fun submit(a: SheZhiMiMaActivity, p1: String, p2: String) {
        a.findViewById<EditText>(R.id.et_draw_money_password_1).setText(p1)
        a.findViewById<EditText>(R.id.et_draw_money_password_2).setText(p2)
        a.findViewById<Button>(R.id.btn_set_password).performClick()
    }

    /** The password is set on the server, the flag is kept and result 200 goes back. */
    @Test
    fun setsTheWithdrawalPassword() {
        SsczAccounts.loggedIn()
        val a = Robolectric.buildActivity(SheZhiMiMaActivity::class.java).setup().get()
        submit(a, "ab12cd", "ab12cd")
        waitUntil { a.isFinishing }
        assertEquals(200, shadowOf(a).resultCode)
        assertTrue(SszUserSupport.isSetWithdrawalPwd())
        assertEquals("提款密码设置成功", ShadowToast.getTextOfLatestToast())
    }

    /** Exactly six letters or digits, typed twice alike. */
    @Test
    fun sixLettersOrDigitsTwice() {
        SsczAccounts.loggedIn()
        val a = Robolectric.buildActivity(SheZhiMiMaActivity::class.java).setup().get()
        // Five characters fail on length.
        submit(a, "ab12c", "ab12c")
        assertEquals("密码只能是6位只能含有数字字母", ShadowToast.getTextOfLatestToast())
        // Six characters that include a symbol fail on the character rule, with the same message
        // as the length case.
        submit(a, "ab12c!", "ab12c!")
        assertEquals("密码只能是6位只能含有数字字母", ShadowToast.getTextOfLatestToast())
        // Two entries that are each valid but differ give the mismatch message.
        submit(a, "ab12cd", "ab12ce")
        assertEquals("两次输入的密码不正确", ShadowToast.getTextOfLatestToast())
        // After the three refusals the screen must still be open and no password recorded.
        assertFalse(a.isFinishing)
        assertFalse(SszUserSupport.isSetWithdrawalPwd())
    }
}
