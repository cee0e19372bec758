/*
 * Robolectric tests of the list in WithdrawalRecordActivity. One test sets up a withdrawal of 40
 * through direct server posts (withdrawal password, bank card, then the withdrawal) and expects
 * one row priced 40.00. The other expects an empty list and the visible text 暂无提现记录 once loading
 * ends.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawalRecordActivityTest {

    @Test
    fun aWithdrawalIsListed() {
        val user = TtzcKit.signUp(money = 100)
        val s = user.session_key
        TtzcKit.post("/ttzc/account/set_withdrawal_pwd", s, "password" to "112233", "repassword" to "112233")
        TtzcKit.post("/ttzc/bank/add", s, "bank_account" to "张三", "bank_name" to "中国银行", "bank_code" to "BOC",
                "bank_cardno" to "6222020200112233", "zhihang" to "")
        // The card id is read back from the bank list because the withdraw call takes that id, not
        // the card number.
        val card = TtzcKit.post("/ttzc/bank/list", s).getAsJsonObject("data").getAsJsonArray("bankList")[0].asJsonObject
        TtzcKit.post("/ttzc/withdraw", s, "bank_id" to card.get("id").asString, "money" to "40", "password" to "112233")
        val activity = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        val list = activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        waitUntil { list.adapter!!.itemCount == 1 }
        TtzcKit.layout(activity)
        // The amount posted as 40 is expected to be shown with two decimals.
        assertEquals("40.00", TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvPrice).text.toString())
    }

    @Test
    fun noWithdrawalShowsTheEmptyView() {
        TtzcKit.signUp()
        val activity = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        val view = activity.findViewById<CustomRefreshView>(R.id.crvContent)
        // The count is also 0 before loading starts, so the test waits for the refresh to end
        // before checking it.
        waitUntil { !view.isRefreshing }
        assertEquals(0, view.recyclerView.adapter!!.itemCount)
        assertTrue(texts(view).contains("暂无提现记录"))
    }

    /**
     * Collects the texts of visible TextViews depth first, in child order. A hidden TextView or
     * hidden group adds nothing, so the empty-view text counts only while it is shown. Button and
     * EditText extend TextView, so their texts count too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> if (v.visibility == View.VISIBLE) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }
}
