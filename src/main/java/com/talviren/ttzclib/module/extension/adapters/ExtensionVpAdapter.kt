/*
 * Supplies the pages of a ViewPager. getItem maps positions 0, 1 and 2 to the message, membership
 * list and member betting fragments, and any other position to the commission record fragment.
 * getCount fixes the page count at four.
 */
package com.talviren.ttzclib.module.extension.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.talviren.ttzclib.module.extension.fragments.CommissionRecordFragment
import com.talviren.ttzclib.module.extension.fragments.ExtensionMessageFragment
import com.talviren.ttzclib.module.extension.fragments.MemberBettingFragment
import com.talviren.ttzclib.module.extension.fragments.MembershipListFragment

/**
 * The four pages of the promotion centre, in the order of its tabs.
 */
class ExtensionVpAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ExtensionMessageFragment()
        1 -> MembershipListFragment()
        2 -> MemberBettingFragment()
        else -> CommissionRecordFragment()
    }

    override fun getCount() = 4
}
