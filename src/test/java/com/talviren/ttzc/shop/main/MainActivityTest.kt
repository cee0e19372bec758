/*
 * Checks that MainActivity answers the launcher intent for the package. It then builds the
 * activity and checks the three tab titles, the fragment class behind each page that has a view,
 * in order. Finally it checks that selecting the third tab moves the pager to index 2.
 */
package com.talviren.ttzc.shop.main

import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.talviren.ttzc.R
import com.talviren.ttzc.shop.find.FindFragment
import com.talviren.ttzc.shop.me.MeFragment
import com.talviren.ttzc.shop.shopcart.CartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherStartsTheShopWithFindCartAndMeTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher query is limited to this package, so at least one match must be
        // MainActivity.
        assertTrue(app.packageManager.queryIntentActivities(launch, 0).any { it.activityInfo.name == MainActivity::class.java.name })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Running the looper lets the pager attach its page fragments before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.shop_tabs)
        assertEquals(listOf("发现", "购物车", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf(FindFragment::class.java, CartFragment::class.java, MeFragment::class.java),
            main.supportFragmentManager.fragments.filter { it.view != null }.map { it.javaClass })

        tabs.getTabAt(2)!!.select()
        // Selecting tab 2 must set the pager's current item to 2, which ties the tabs to the
        // pager.
        assertEquals(2, main.findViewById<ViewPager>(R.id.shop_pager).currentItem)
    }
}
