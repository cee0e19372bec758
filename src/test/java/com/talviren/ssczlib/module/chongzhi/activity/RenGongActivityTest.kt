/*
 * Drives RenGongActivity, the manual recharge screen, with a 200 order on channel 3 that the
 * server issues for a freshly registered user. Both tests wait for the submit button to become
 * visible before acting. The first test copies the bank name, opens the QR code, fills the
 * depositor-name row and submits, then checks that the server balance rose to 200. The second
 * submits with the name empty and checks that the balance stayed at 0.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RenGongActivityTest {

    /** The manual order shows the bank to pay to; the depositor's name submits it and the server credits it. */
    @Test
    fun submitsAManualRecharge() {
        SsczAccounts.loggedIn()
        // Both channel arguments are 3, the same manual route SsczAccounts.fund uses.
        val t = HttpHelper.create(ChongZhiApi::class.java).payTransfer("200", 3, 3, "").blockingFirst().data
        val a = Robolectric.buildActivity(RenGongActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), RenGongActivity::class.java).putExtra("payTransfer", t)).setup().get()
        val submit = a.findViewById<TextView>(R.id.btnNext)
        // The submit button becoming visible is taken here as the sign that the order details have
        // loaded.
        waitUntil { submit.visibility == View.VISIBLE }
        assertEquals("银行：中国工商银行", a.findViewById<TextView>(R.id.tvBankName).text.toString())
        a.findViewById<TextView>(R.id.tvFZBankName).performClick()  // 复制 the bank's name
        // Reads the clipboard that the click filled; the !! fails if nothing was copied.
        val clip = a.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("中国工商银行", clip.getItemAt(0).text.toString())
        assertEquals("成功复制：中国工商银行", ShadowToast.getTextOfLatestToast())
        a.findViewById<ImageView>(R.id.ivQrCode).performClick()  // the QR code opens full screen
        val big = shadowOf(a).nextStartedActivity
        assertEquals(ShowBigImgActivity::class.java.name, big.component!!.className)
        // Building the started image screen checks that it can open with the intent it was given.
        Robolectric.buildActivity(ShowBigImgActivity::class.java, big).setup()
        val rows = a.findViewById<LinearLayout>(R.id.llCunKuanXinXi)
        // The rows share the same child ids, so the name row is picked by its label text.
        val name = (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvItemName)?.text == "存款人姓名:" }
        name.findViewById<EditText>(R.id.tvValue).setText("张三")
        submit.performClick()
        // The activity finishing is taken as the sign that the server accepted the order.
        waitUntil { a.isFinishing }
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast())
        // A new user starts at 0, so a balance of 200 shows this order alone was credited.
        assertEquals(200.0, SsczAccounts.balance(), 0.001)
    }

    @Test
    fun theDepositorNameIsNeeded() {
        SsczAccounts.loggedIn()
        val t = HttpHelper.create(ChongZhiApi::class.java).payTransfer("200", 3, 3, "").blockingFirst().data
        val a = Robolectric.buildActivity(RenGongActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), RenGongActivity::class.java).putExtra("payTransfer", t)).setup().get()
        val submit = a.findViewById<TextView>(R.id.btnNext)
        waitUntil { submit.visibility == View.VISIBLE }
        // Submitting with the depositor name empty must be refused with a toast and credit
        // nothing.
        submit.performClick()
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        assertEquals(0.0, SsczAccounts.balance(), 0.001)
    }
}
