/*
 * Exercises the withdrawal screen TiKuanActivity against the stub server: withdrawing with a
 * password, adding cards (including the typed branch for the other-bank choice), deleting cards,
 * and what open dialogs do when the activity is recreated. Each test seeds the login, funds,
 * password and cards through SsczAccounts before opening the screen. open waits for the bank list
 * read through the class, cardRows reads the adapter's data size, and dialog waits for a fragment
 * of the given type to have a view. The recreation tests keep the ActivityController so they can
 * call recreate and reach the new activity through get().
 */
package com.talviren.ssczlib.module.tikuan.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.module.tikuan.dialog.AddBankCardDialogFragment
import com.talviren.ssczlib.module.tikuan.dialog.BankListDialogFragment
import com.talviren.ssczlib.module.tikuan.dialog.InputPwdDialog
import com.talviren.ssczlib.module.tikuan.dialog.TiShiQDAndQXFragment
import com.talviren.ssczlib.module.tikuan.customview.PasswordInputView
import com.talviren.testing.waitUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TiKuanActivityTest {

    private fun open(): TiKuanActivity {
        val a = Robolectric.buildActivity(TiKuanActivity::class.java).setup().get()
        // bankList is read through the class rather than the instance, so it is shared state and
        // not this activity's own field.
        waitUntil { TiKuanActivity.bankList.isNotEmpty() }
        return a
    }

    /**
     * This counts the adapter's data list, not its item count, so a header row is not included.
     */
    private fun cardRows(a: TiKuanActivity) = a.adapter!!.data.size

    /**
     * reified T lets the is-checks work on the type argument, and the first fragment of that type
     * is returned.
     */
    private inline fun <reified T> dialog(a: TiKuanActivity): T {
        waitUntil { a.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return a.supportFragmentManager.fragments.first { it is T } as T
    }

    /** An amount and a card, then the withdrawal password; the server takes the money off. */
    @Test
    fun withdraws() {
        SsczAccounts.loggedIn()
        // fund(500) and the 200 withdrawn below leave the expected balance of 300.
        SsczAccounts.fund(500)
        SsczAccounts.setWithdrawalPwd("123456")
        SsczAccounts.addCard()
        val a = open()
        waitUntil { cardRows(a) == 1 }
        a.findViewById<EditText>(R.id.et_draw_money).setText("200")
        a.findViewById<TextView>(R.id.btnNext).performClick()
        val d = dialog<InputPwdDialog>(a)
        // The password typed must match the one set with setWithdrawalPwd for the server to accept
        // the withdrawal.
        d.view!!.findViewById<PasswordInputView>(R.id.pivPwd).setText("123456")
        d.view!!.findViewById<Button>(R.id.btnQueDing).performClick()
        // The toast confirms the server call finished, and only then is the balance checked, with
        // a tolerance of 0.001.
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertEquals(300.0, SsczAccounts.balance(), 0.001)
    }

    /** A turned screen keeps the password dialog's amount and card. */
    @Test
    fun withdrawsAfterTheScreenTurns() {
        SsczAccounts.loggedIn()
        SsczAccounts.fund(500)
        SsczAccounts.setWithdrawalPwd("123456")
        SsczAccounts.addCard()
        // The controller is kept rather than the activity so that recreate can swap the activity
        // in place.
        val c = Robolectric.buildActivity(TiKuanActivity::class.java).setup()
        waitUntil { TiKuanActivity.bankList.isNotEmpty() && cardRows(c.get()) == 1 }
        c.get().findViewById<EditText>(R.id.et_draw_money).setText("200")
        c.get().findViewById<TextView>(R.id.btnNext).performClick()
        dialog<InputPwdDialog>(c.get())
        // The dialog found after recreate must still hold the amount and card, since the same
        // password submission must still withdraw 200 and leave 300.
        c.recreate()
        val d = dialog<InputPwdDialog>(c.get())
        d.view!!.findViewById<PasswordInputView>(R.id.pivPwd).setText("123456")
        d.view!!.findViewById<Button>(R.id.btnQueDing).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertEquals(300.0, SsczAccounts.balance(), 0.001)
    }

    /** A card is added through the dialog and shows in the list. */
    @Test
    fun addsACard() {
        SsczAccounts.loggedIn()
        BankListDialogFragment.setSelectorIndex(0)  // the chosen bank is shared by all the screens
        val a = open()
        a.findViewById<TextView>(R.id.tv_add_drawmoney_way).performClick()
        val d = dialog<AddBankCardDialogFragment>(a)
        d.view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).setText("李四")
        d.view!!.findViewById<EditText>(R.id.draw_money_card_number).setText("6217000011112222")
        d.view!!.findViewById<Button>(R.id.btnQueDing).performClick()
        waitUntil { cardRows(a) == 1 }
        // The card number is checked on the server through SsczAccounts.cards, and the account
        // name in the screen's own adapter.
        assertEquals("6217000011112222", SsczAccounts.cards()[0].bank_cardno)
        assertEquals("李四", a.adapter!!.data[0].bank_account)
    }

    /** A bank picked in the list after the screen turns shows in the add-card dialog. */
    @Test
    fun aBankPickedAfterTheScreenTurnsShows() {
        SsczAccounts.loggedIn()
        val c = Robolectric.buildActivity(TiKuanActivity::class.java).setup()
        waitUntil { TiKuanActivity.bankList.isNotEmpty() }
        c.get().findViewById<TextView>(R.id.tv_add_drawmoney_way).performClick()
        // Tapping the bank field opens the bank list as a child fragment of the add-card dialog,
        // and recreate happens while that list is open.
        dialog<AddBankCardDialogFragment>(c.get()).view!!.findViewById<TextView>(R.id.tvBank).performClick()
        c.recreate()
        val d = dialog<AddBankCardDialogFragment>(c.get())
        // The list must come back inside the restored dialog's child fragment manager, not the
        // activity's.
        waitUntil { d.childFragmentManager.fragments.any { it is BankListDialogFragment && it.view != null } }
        val list = d.childFragmentManager.fragments.first { it is BankListDialogFragment }.view!!.findViewById<RecyclerView>(R.id.rvBankList)
        // An explicit measure and a 600 by 2000 layout make the list bind its rows, so the holder
        // at position 1 exists.
        list.measure(0, 0); list.layout(0, 0, 600, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 is the second entry of the shared bank list, and its name must show in the
        // restored dialog's bank field.
        assertEquals(TiKuanActivity.bankList[1].bankName, d.view!!.findViewById<TextView>(R.id.tvBank).text.toString())
    }

    /** An "other bank" shows the branch field, and the typed branch name is what is sent. */
    @Test
    fun anOtherBankSendsTheTypedBranch() {
        val user = SsczAccounts.loggedIn()
        val a = open()
        a.findViewById<TextView>(R.id.tv_add_drawmoney_way).performClick()
        val d = dialog<AddBankCardDialogFragment>(a)
        d.view!!.findViewById<TextView>(R.id.tvBank).performClick()
        waitUntil { d.childFragmentManager.fragments.any { it is BankListDialogFragment && it.view != null } }
        val list = d.childFragmentManager.fragments.first { it is BankListDialogFragment }.view!!.findViewById<RecyclerView>(R.id.rvBankList)
        // The other-bank entry is found by its name, so its position follows the bank list; if no
        // entry matches, indexOfFirst gives -1 and the holder lookup fails.
        val other = TiKuanActivity.bankList.indexOfFirst { it.bankName == "其它银行" }
        list.measure(0, 0); list.layout(0, 0, 600, 2000)
        list.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        // Picking the other bank must reveal the branch row.
        assertEquals(View.VISIBLE, d.view!!.findViewById<View>(R.id.rlOtherBank).visibility)
        d.view!!.findViewById<EditText>(R.id.tvKaiHuBank).setText("温州银行鹿城支行")
        d.view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).setText("王五")
        d.view!!.findViewById<EditText>(R.id.draw_money_card_number).setText("6200000011113333")
        d.view!!.findViewById<Button>(R.id.btnQueDing).performClick()
        waitUntil { cardRows(a) == 1 }
        // the server's own card list carries the bank name that was sent
        val body = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:18765/api/lottery/withdraw/cards")
                .post(FormBody.Builder().add("sid", user.sid).build()).build()).execute().body()!!.string()
        val card = JSONObject(body).getJSONObject("data").getJSONArray("cardList").getJSONObject(0)
        assertEquals("温州银行鹿城支行", card.getString("bank_name"))
        // For this card the stored code must be "-1" while the stored name is the typed branch.
        assertEquals("-1", card.getString("bank_code"))
    }

    /** The delete prompt names the card's own bank; confirming removes the card. */
    @Test
    fun deletesACard() {
        SsczAccounts.loggedIn()
        // The card is seeded with bank "CCB", and the delete prompt must name that card's bank.
        SsczAccounts.addCard("CCB")
        val a = open()
        waitUntil { cardRows(a) == 1 }
        a.findViewById<TextView>(R.id.tvDelete).performClick()
        val d = dialog<TiShiQDAndQXFragment>(a)
        assertEquals("确认删除当前建设银行提款银行卡信息?", d.view!!.findViewById<TextView>(R.id.tvContent).text.toString())
        d.view!!.findViewById<TextView>(R.id.tvQueDing).performClick()
        // Confirming deletes the card on the server, and the list must then be empty.
        waitUntil { cardRows(a) == 0 }
        assertTrue(SsczAccounts.cards().isEmpty())
    }

    /** A delete prompt open when the screen turns closes, and the card stays. */
    @Test
    fun aDeletePromptClosesWhenTheScreenTurns() {
        SsczAccounts.loggedIn()
        SsczAccounts.addCard("CCB")
        val c = Robolectric.buildActivity(TiKuanActivity::class.java).setup()
        waitUntil { cardRows(c.get()) == 1 }
        c.get().findViewById<TextView>(R.id.tvDelete).performClick()
        dialog<TiShiQDAndQXFragment>(c.get())
        c.recreate()
        // The wait checks two things: no prompt fragment is left after recreate, and the row is
        // still there, so the card was not deleted.
        waitUntil { c.get().supportFragmentManager.fragments.none { it is TiShiQDAndQXFragment } && cardRows(c.get()) == 1 }
        assertEquals(1, SsczAccounts.cards().size)
    }

    /** Deleting a card above the ticked one keeps the withdrawal on the ticked card. */
    @Test
    fun aDeletedCardAboveTheTickedOneLeavesTheWithdrawalOnIt() {
        SsczAccounts.loggedIn()
        SsczAccounts.fund(500)
        SsczAccounts.setWithdrawalPwd("123456")
        // Two cards with different numbers give two rows, so one can be deleted above the other.
        SsczAccounts.addCard("CCB", no = "6222000000000001")
        SsczAccounts.addCard("ICBC", no = "6222000000000002")
        val a = open()
        waitUntil { cardRows(a) == 2 }
        val list = a.findViewById<RecyclerView>(R.id.rvBankCardList)
        // The lambda lays out the list before every lookup, because a delete changes the rows and
        // the holders must be bound again.
        val row = { p: Int -> list.measure(0, 0); list.layout(0, 0, 600, 2000); list.findViewHolderForAdapterPosition(p)!!.itemView }
        // The listener gets data position 1, while the view is taken at adapter position 2, one
        // past it because of the header row.
        a.adapter!!.onItemClickListener.onItemClick(a.adapter, row(2), 1) // the second card (after the header) is ticked
        // The ticked card's id is saved before the delete shifts the data indices.
        val ticked = a.adapter!!.data[1].cardid.toString()
        // Adapter position 1 is the first card, which sits above the ticked one.
        row(1).findViewById<TextView>(R.id.tvDelete).performClick()
        dialog<TiShiQDAndQXFragment>(a).view!!.findViewById<TextView>(R.id.tvQueDing).performClick()
        waitUntil { cardRows(a) == 1 }
        a.findViewById<EditText>(R.id.et_draw_money).setText("200")
        a.findViewById<TextView>(R.id.btnNext).performClick()
        // After the delete the ticked card moves from data index 1 to 0, and the password dialog
        // must still carry its id.
        assertEquals(ticked, dialog<InputPwdDialog>(a).cardid)
    }
}
