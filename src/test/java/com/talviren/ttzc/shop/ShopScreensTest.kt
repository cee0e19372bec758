/*
 * Opens every bound shop screen from MainActivity and checks it. screens pairs each class under
 * test with the list of Steps that reaches it. A step either clicks a view in the current screen,
 * inside a given fragment or the whole window, or starts its target directly. The started intent
 * then builds the next activity. openAndCheck replays a route on a fresh MainActivity and checks
 * the end: an activity must have every View field set and close on its back view; a fragment must
 * have its View fields set; PayPasswordView is built directly and its delete key tested. The one
 * test collects every entry's failure, so a broken screen hides no others.
 */
package com.talviren.ttzc.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import com.talviren.ttzc.R
import com.talviren.ttzc.shop.finance.*
import com.talviren.ttzc.shop.find.FindDetailActivity
import com.talviren.ttzc.shop.find.FindFragment
import com.talviren.ttzc.shop.home.MessageCouponActivity
import com.talviren.ttzc.shop.home.PrepaidrechargeActivity
import com.talviren.ttzc.shop.homepage.MessageActivity
import com.talviren.ttzc.shop.login.EditPayPwdActivity
import com.talviren.ttzc.shop.login.SettingPwdActivity
import com.talviren.ttzc.shop.main.MainActivity
import com.talviren.ttzc.shop.me.*
import com.talviren.ttzc.shop.me.myview.PayPasswordView
import com.talviren.ttzc.shop.search.SearchActivity
import com.talviren.ttzc.shop.search.ShopSearchResultActivity
import com.talviren.ttzc.shop.shopcart.CartFragment
import com.talviren.ttzc.shop.shopdetails.MyCheckStandActivity
import com.talviren.ttzc.shop.shopdetails.SubmitOrderActivity
import com.talviren.ttzc.shop.shopdetails.SupplierActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One way into a screen: a click on [id] inside [scope] (a fragment of the current screen, or the
 * whole screen), or with no id a plain start from the current screen (for the screens that no bound
 * click names). */
class Step(val target: Class<out Activity>, val id: Int? = null, val scope: Class<out Fragment>? = null)

/**
 * Every bound shop screen, opened from the shop's start (or a screen it opens): it binds all its
 * views, and its back view closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {

    companion object {
        /**
         * Builds a step that clicks id inside the MeFragment of the current screen.
         */
        private fun me(id: Int, target: Class<out Activity>) = Step(target, id, MeFragment::class.java)
        /**
         * Shared routes: the three coupon fragments, the three gift fragments and the three hld
         * fragments each sit in the screen their one click opens, so each group uses one route.
         */
        private val coupon = listOf(me(R.id.ll_my_coupon, CouponActivity::class.java))
        private val gift = listOf(me(R.id.ll_donate_money, GiftBalanseActivity::class.java))
        private val hld = listOf(me(R.id.finance_peat, HldActivity::class.java))
        /**
         * A step with no id: OrderDetailActivity is started straight from MainActivity, and the
         * order screens after it are reached by clicks inside it.
         */
        private val order = Step(OrderDetailActivity::class.java)
        private val search = Step(SearchActivity::class.java)

        /**
         * An empty route checks the class on MainActivity itself. The three tab fragments are
         * found among its fragments, and PayPasswordView, neither activity nor fragment, falls to
         * the last branch of openAndCheck.
         */
        val screens = listOf<Pair<Class<*>, List<Step>>>(
            FindFragment::class.java to listOf(), CartFragment::class.java to listOf(), MeFragment::class.java to listOf(),
            PayPasswordView::class.java to listOf(),
            CouponFragment01::class.java to coupon, CouponFragment02::class.java to coupon, CouponFragment03::class.java to coupon,
            GiftBalanseFragment01::class.java to gift, GiftBalanseFragment02::class.java to gift, GiftBalanseFragment03::class.java to gift,
            HldFragment01::class.java to hld, HldFragment02::class.java to hld, HldFragment03::class.java to hld,
            SettingActivity::class.java to listOf(me(R.id.title_right_imageview, SettingActivity::class.java)),
            MyCollectActivity::class.java to listOf(me(R.id.mycollectionlayout, MyCollectActivity::class.java)),
            MyHistoryActivity::class.java to listOf(me(R.id.browserecordlayout, MyHistoryActivity::class.java)),
            TransactionRecordActivity::class.java to listOf(me(R.id.ll_transaction_record, TransactionRecordActivity::class.java)),
            MyAllActivationActivity::class.java to listOf(me(R.id.ll_active_money, MyAllActivationActivity::class.java)),
            CashWithdrawalActivity::class.java to listOf(me(R.id.ll_withdraw_money, CashWithdrawalActivity::class.java)),
            MyExtensionCenterActivity::class.java to listOf(me(R.id.promotioncenterlayout, MyExtensionCenterActivity::class.java)),
            ManageAdressActivity::class.java to listOf(me(R.id.myMsgaddress, ManageAdressActivity::class.java)),
            ReturnRefundActivity::class.java to listOf(me(R.id.my_return_goods, ReturnRefundActivity::class.java)),
            MessageActivity::class.java to listOf(me(R.id.home_news, MessageActivity::class.java)),
            SubmitOrderActivity::class.java to listOf(Step(SubmitOrderActivity::class.java, R.id.shopping_cart_go_pay, CartFragment::class.java)),
            OrderDetailActivity::class.java to listOf(order),
            SupplierActivity::class.java to listOf(order, Step(SupplierActivity::class.java, R.id.head_supplier_view)),
            OrderRefundActivity::class.java to listOf(order, Step(OrderRefundActivity::class.java, R.id.shenqing_tuikuan)),
            ReturnDetailActivity::class.java to listOf(order, Step(ReturnDetailActivity::class.java, R.id.tuikuan_xiangqing)),
            OrderEvaluateActivity::class.java to listOf(order, Step(OrderEvaluateActivity::class.java, R.id.liji_pingjia)),
            MyCheckStandActivity::class.java to listOf(order, Step(MyCheckStandActivity::class.java, R.id.go_pay)),
            SearchActivity::class.java to listOf(search),
            ShopSearchResultActivity::class.java to listOf(search, Step(ShopSearchResultActivity::class.java, R.id.search_tv_action)),
            EvaluationSuccessActivity::class.java to listOf(Step(EvaluationSuccessActivity::class.java)),
            OrderDetailOthersActivity::class.java to listOf(Step(OrderDetailOthersActivity::class.java)),
            FindDetailActivity::class.java to listOf(Step(FindDetailActivity::class.java)),
            MessageCouponActivity::class.java to listOf(Step(MessageCouponActivity::class.java)),
            PrepaidrechargeActivity::class.java to listOf(Step(PrepaidrechargeActivity::class.java)),
            EditPayPwdActivity::class.java to listOf(Step(EditPayPwdActivity::class.java)),
            SettingPwdActivity::class.java to listOf(Step(SettingPwdActivity::class.java)),
            AddEditBankActivity::class.java to listOf(Step(AddEditBankActivity::class.java)),
            CertificationResultActivity::class.java to listOf(Step(CertificationResultActivity::class.java)),
        )
    }

    /**
     * Runs the main-looper work due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun assertAllViewsBound(target: Any) {
        // Only fields declared on the class itself are checked, not inherited ones. A null field
        // fails with its name as the message.
        val fields = target.javaClass.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }
        fields.forEach { it.isAccessible = true; assertNotNull(it.name, it.get(target)) }
    }

    @Test
    fun everyBoundScreenOpensBindsAndGoesBack() {
        // Each entry runs in its own try, so its failure is kept with the class name; mapNotNull
        // drops the entries that pass.
        val failed = screens.mapNotNull { (bound, route) ->
            try {
                openAndCheck(bound, route); null
            } catch (e: Throwable) {
                "${bound.simpleName}: $e"
            }
        }
        // Pins the number of entries at the 41 listed, so an entry dropped from screens fails the
        // test.
        assertEquals(41, screens.size)
        // Comparing with an empty list prints every failing screen at once.
        assertEquals(listOf<String>(), failed)
    }

    private fun openAndCheck(bound: Class<*>, route: List<Step>) {
        // Every route starts from a new MainActivity, and idle lets its fragments and posted work
        // settle before the first step.
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        for (step in route) {
            if (step.id == null) {
                // No bound click leads to these screens, so the current screen starts the target
                // itself. The intent is then read back below like a clicked one.
                screen.startActivity(Intent(screen, step.target))
            } else {
                // With a scope, the view is looked up in the first fragment of that class, so an
                // id is searched only inside it; without one, the whole window is searched.
                val root = step.scope?.let { s -> (screen as FragmentActivity).supportFragmentManager.fragments.first { s.isInstance(it) }.view!! }
                    ?: screen.window.decorView
                root.findViewById<View>(step.id).performClick()
                idle()
            }
            // nextStartedActivity takes the intent off the shadow's queue. A step that started
            // nothing fails on the component check below.
            val intent = shadowOf(screen).nextStartedActivity
            assertEquals(step.target.name, intent.component!!.className)
            // The target is built from the recorded intent so its extras reach it, and it becomes
            // the screen for the next step.
            screen = Robolectric.buildActivity(step.target, intent).setup().get()
            idle()
        }
        when {
            Activity::class.java.isAssignableFrom(bound) -> {
                assertEquals(bound, screen.javaClass)
                assertAllViewsBound(screen)
                // Search screens use search_back_iv; every other activity is expected to have
                // title_left_imageview.
                val back = screen.findViewById<View>(R.id.title_left_imageview) ?: screen.findViewById(R.id.search_back_iv)
                back.performClick()
                idle()
                // The back view must finish the screen after the looper runs its work.
                assertTrue(screen.isFinishing)
            }
            Fragment::class.java.isAssignableFrom(bound) ->
                assertAllViewsBound((screen as FragmentActivity).supportFragmentManager.fragments.first { bound.isInstance(it) })
            else -> {
                // PayPasswordView is built on the route's last screen, which is MainActivity since
                // its route is empty.
                val keypad = PayPasswordView(screen)
                assertAllViewsBound(keypad)
                val box = keypad.findViewById<android.widget.TextView>(R.id.pay_box1).apply { text = "1" }
                // A long click on the delete key must clear the box that was set to 1 just above.
                keypad.findViewById<View>(R.id.pay_keyboard_del).performLongClick()
                assertEquals("", box.text.toString())
            }
        }
    }
}
