/*
 * Drives DrawMoneyActivity, the withdrawal screen, through its dialogs and reads the result back
 * from the server. dialog() waits for the DialogFragment with a given tag to have a view and
 * returns that view. The tags "addCard", "bindPhone" and "pwd" name the dialogs met in that order
 * during a first withdrawal. Several tests read the private bankTypes field by reflection and wait
 * for it to be non-empty before opening the add-card dialog. Other tests cover the amount checks,
 * the redirect to set a withdrawal password, and what happens to an open bank picker when the app
 * is backgrounded or the activity is recreated.
 */
package com.talviren.ttzclib.module.recharge.activity

import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.recharge.mycustomview.DrawMoneyDrawWayDialog
import com.talviren.ttzclib.module.recharge.mycustomview.PasswordInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawMoneyActivityTest {

    private fun dialog(activity: DrawMoneyActivity, tag: String): View {
        // The cast is to a nullable DialogFragment, so a fragment not yet added gives null instead
        // of a cast failure, and the wait covers both a missing fragment and one whose view is not
        // yet created.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).view!!
    }

    @Test
    fun aUserBindsACardAndAPhoneAndWithdraws() {
        val user = TtzcKit.signUp(money = 300)
        // The withdrawal password is recorded both on the server and in UserAccountSupport, so the
        // commits below go on to the phone and password dialogs instead of to
        // DrawMoneyPassWordActivity as in the second test.
        TtzcKit.post("/ttzc/account/set_withdrawal_pwd", user.session_key, "password" to "112233", "repassword" to "112233")
        UserAccountSupport.setWithdrawaledPwd(true)
        val activity = Robolectric.buildActivity(DrawMoneyActivity::class.java).setup().get()
        val cards = activity.findViewById<ListView>(R.id.lv_bank_card)
        // the add-card dialog offers the banks of the screen's first answer, as a user sees them
        val bankTypes = DrawMoneyActivity::class.java.getDeclaredField("bankTypes").apply { isAccessible = true }
        // The field is polled because the bank types arrive with the screen's first answer, after
        // setup() has returned.
        waitUntil { (bankTypes.get(activity) as List<*>).isNotEmpty() }

        activity.findViewById<View>(R.id.tv_add_bank_card).performClick()
        val add = dialog(activity, "addCard")
        add.findViewById<EditText>(R.id.draw_money_tv_name_people).setText("王五")
        add.findViewById<EditText>(R.id.draw_money_card_number).setText("6222020200445566")
        add.findViewById<View>(R.id.draw_money_btn_sure).performClick()
        // One row in the card list shows that the add reached the server and the list was
        // reloaded.
        waitUntil { cards.adapter.count == 1 }

        activity.findViewById<EditText>(R.id.et_draw_money).setText("120")
        activity.findViewById<View>(R.id.btn_draw_commit).performClick()
        // The first commit stops at the bindPhone dialog, and the wait on isBindingPhone confirms
        // the binding before the commit is tapped again.
        val phone = dialog(activity, "bindPhone")
        phone.findViewById<EditText>(R.id.et_binding_phone_number).setText("13800000000")
        phone.findViewById<View>(R.id.btn_binding_phone_sure).performClick()
        waitUntil { UserAccountSupport.isBindingPhone() }

        activity.findViewById<View>(R.id.btn_draw_commit).performClick()
        // The second commit asks for the withdrawal password that was set at the start of the
        // test.
        val pwd = dialog(activity, "pwd")
        pwd.findViewById<PasswordInputView>(R.id.piv_password).setText("112233")
        pwd.findViewById<View>(R.id.btn_input_pwd_sure).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
        // 300 signed up minus 120 withdrawn leaves 180, checked both on the server and in the
        // local account store.
        assertEquals(180.0, TtzcKit.balance(user.session_key), 0.001)
        assertEquals(180.0, UserAccountSupport.getBalance(), 0.001)
        // The card is read back from the server to check that the holder name typed in the dialog
        // was stored.
        val card = TtzcKit.post("/ttzc/bank/list", user.session_key).getAsJsonObject("data").getAsJsonArray("bankList")[0].asJsonObject
        assertEquals("王五", card.get("username").asString)
    }

    @Test
    fun withoutAWithdrawalPasswordTheUserIsSentToSetOne() {
        val user = TtzcKit.signUp(money = 50)
        // The card is added directly on the server, so the list has one row without going through
        // the dialog.
        TtzcKit.post("/ttzc/bank/add", user.session_key, "bank_account" to "张三", "bank_name" to "中国银行", "bank_code" to "BOC",
                "bank_cardno" to "6222020200112233", "zhihang" to "")
        val activity = Robolectric.buildActivity(DrawMoneyActivity::class.java).setup().get()
        waitUntil { activity.findViewById<ListView>(R.id.lv_bank_card).adapter.count == 1 }
        // A lone decimal point counts as no amount and gives the enter-an-amount toast.
        activity.findViewById<EditText>(R.id.et_draw_money).setText(".")
        activity.findViewById<View>(R.id.btn_draw_commit).performClick()
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        // 60 against a balance of 50 gives the insufficient-balance toast.
        activity.findViewById<EditText>(R.id.et_draw_money).setText("60")
        activity.findViewById<View>(R.id.btn_draw_commit).performClick()
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast())
        // 20 passes both checks, and because no withdrawal password was set the commit opens
        // DrawMoneyPassWordActivity.
        activity.findViewById<EditText>(R.id.et_draw_money).setText("20")
        activity.findViewById<View>(R.id.btn_draw_commit).performClick()
        TtzcKit.next(activity, DrawMoneyPassWordActivity::class.java)
    }

    /** A bank picked before the app went to the background is the bank that is shown and sent. */
    @Test
    fun thePickedBankStaysAfterTheAppReturns() {
        val user = TtzcKit.signUp()
        // The controller is kept so that the lifecycle can be driven after the bank is picked.
        val c = Robolectric.buildActivity(DrawMoneyActivity::class.java).setup()
        val activity = c.get()
        val bankTypes = DrawMoneyActivity::class.java.getDeclaredField("bankTypes").apply { isAccessible = true }
        waitUntil { (bankTypes.get(activity) as List<*>).isNotEmpty() }
        activity.findViewById<View>(R.id.tv_add_bank_card).performClick()
        val add = dialog(activity, "addCard")
        val bank = add.findViewById<TextView>(R.id.draw_money_tv_choise_bank)
        bank.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is DrawMoneyDrawWayDialog && it.view != null } }
        (activity.supportFragmentManager.fragments.first { it is DrawMoneyDrawWayDialog }.view as ListView).performItemClick(null, 1, 1L)
        val picked = bank.text.toString()
        // Pausing, stopping, restarting, starting and resuming goes to the background and back
        // without recreating the activity, so the same bank view and dialog are still in use.
        c.pause().stop().restart().start().resume()
        assertEquals(picked, bank.text.toString())
        add.findViewById<EditText>(R.id.draw_money_tv_name_people).setText("赵六")
        add.findViewById<EditText>(R.id.draw_money_card_number).setText("6222020200778899")
        add.findViewById<View>(R.id.draw_money_btn_sure).performClick()
        waitUntil { activity.findViewById<ListView>(R.id.lv_bank_card).adapter.count == 1 }
        val card = TtzcKit.post("/ttzc/bank/list", user.session_key).getAsJsonObject("data").getAsJsonArray("bankList")[0].asJsonObject
        // The stored bankName must equal the text that was shown, so the bank sent is the one that
        // was picked.
        assertEquals(picked, card.get("bankName").asString)
    }

    /** A bank list open when the screen turns closes; the card dialog stays. */
    @Test
    fun anOpenBankListClosesWhenTheScreenTurns() {
        TtzcKit.signUp()
        val c = Robolectric.buildActivity(DrawMoneyActivity::class.java).setup()
        val bankTypes = DrawMoneyActivity::class.java.getDeclaredField("bankTypes").apply { isAccessible = true }
        waitUntil { (bankTypes.get(c.get()) as List<*>).isNotEmpty() }
        c.get().findViewById<View>(R.id.tv_add_bank_card).performClick()
        dialog(c.get(), "addCard").findViewById<TextView>(R.id.draw_money_tv_choise_bank).performClick()
        waitUntil { c.get().supportFragmentManager.fragments.any { it is DrawMoneyDrawWayDialog && it.view != null } }
        // recreate() destroys and rebuilds the activity as on a configuration change, so c.get()
        // is called again afterwards to reach the new instance.
        c.recreate()
        // The picker must not be restored, and the dialog() call on the next line waits for the
        // add-card dialog in the new instance.
        waitUntil { c.get().supportFragmentManager.fragments.none { it is DrawMoneyDrawWayDialog } }
        dialog(c.get(), "addCard")
    }
}
