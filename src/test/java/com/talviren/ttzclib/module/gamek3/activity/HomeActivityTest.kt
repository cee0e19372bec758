/*
 * Checks two things the lobby does on start. A logged-in start pops up the server's messages in a
 * paged dialog, and the service tab opens the server's customer service page in a web view.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.support.v4.view.ViewPager
import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import com.talviren.ttzclib.module.gamepk.activity.NewWebKeFuActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun aLoggedInStartShowsTheServersMessagesInAPopup() {
        // The messages popup comes only with a logged-in start.
        TtzcKit.signUp()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Several dialogs may be shown, so the messages dialog is found as the one that holds a
        // ViewPager.
        val messages = { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<ViewPager>(R.id.viewPager) != null } }
        waitUntil { messages() != null }
        val dialog = messages()!!
        // Each page of the ViewPager is a TextView holding one message.
        val page = dialog.findViewById<ViewPager>(R.id.viewPager).getChildAt(0) as TextView
        assertEquals("欢迎注册，祝您游戏愉快！", page.text.toString())
        // The page counter shows one message out of one.
        assertEquals("1/1", dialog.findViewById<TextView>(R.id.tvPages).text.toString())
    }

    @Test
    fun theServiceTabOpensTheServersCustomerServicePage() {
        TtzcKit.base
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        // The third child of the bottom tab bar is the service tab.
        activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(2).performClick()
        val service = TtzcKit.next(activity, NewWebKeFuActivity::class.java)
        assertEquals(TtzcKit.base + "/ttzc/page/kf", shadowOf(service.findViewById<android.webkit.WebView>(R.id.wbKeFu)).lastLoadedUrl)
    }
}
