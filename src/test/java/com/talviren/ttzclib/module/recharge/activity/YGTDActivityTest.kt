/*
 * Follows a bank-transfer recharge from RechargeActivity into YGTDActivity and then into the
 * server's recharge records. After the transfer tab, its first channel and the preset at index 3
 * are chosen, the test checks that the bank section is visible and that the account shown is the
 * channel's mch_id from TtzcKit.cat. Submitting with a depositor name must show a
 * RechargeCommitResultDialog tagged "msg" and set result code 200. The newest recharge record must
 * then hold the 1000.00 amount with a pending-review status.
 */
package com.talviren.ttzclib.module.recharge.activity

import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.recharge.mycustomview.RechargeCommitResultDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YGTDActivityTest {

    @Test
    fun aBankTransferIsRecordedForReview() {
        val user = TtzcKit.signUp()
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        waitUntil { recharge.findViewById<View>(R.id.btn_recharge_next).visibility == View.VISIBLE }
        TtzcKit.layout(recharge)
        recharge.findViewById<GridView>(R.id.gv_pay_way).getChildAt(3).performClick() // 银行转账
        // A layout pass after the tab tap gives the channel ListView its child rows.
        TtzcKit.layout(recharge)
        recharge.findViewById<ListView>(R.id.lv_pay_way).getChildAt(0).performClick()
        recharge.findViewById<GridView>(R.id.gv_select_btn).getChildAt(3).performClick() // 1000
        recharge.findViewById<View>(R.id.btn_recharge_next).performClick()
        val transfer = TtzcKit.next(recharge, YGTDActivity::class.java)
        // The bank section must be visible for this channel before its account fields are read.
        assertEquals(View.VISIBLE, transfer.findViewById<View>(R.id.part_of_bank).visibility)
        val channel = TtzcKit.cat.getAsJsonObject("pay_way").getAsJsonArray("yinhang")[0].asJsonObject
        assertEquals(channel.get("mch_id").asString, transfer.findViewById<TextView>(R.id.tv_ygtd_acount_2).text.toString())
        transfer.findViewById<EditText>(R.id.et_ygtd_true_name).setText("李四")
        transfer.findViewById<View>(R.id.btn_commit).performClick()
        waitUntil { transfer.supportFragmentManager.findFragmentByTag("msg") is RechargeCommitResultDialog }
        // The result code is read only after the dialog appears, that is, once the submit's answer
        // has been handled.
        assertEquals(200, shadowOf(transfer).resultCode)
        val record = TtzcKit.post("/ttzc/record/recharge", user.session_key, "page" to "1", "size" to "20")
                .getAsJsonArray("data")[0].asJsonObject
        // Index 0 is expected to be this transfer, with the amount formatted to two decimals.
        assertEquals("1000.00", record.get("amount").asString)
        assertEquals("待审核", record.get("status").asString)
    }
}
