/*
 * Checks that the Mine tab shows whichever user is logged in, including after a logout and a new
 * login in the same SsczActivity. mineTab selects the last radio button and waits for a visible
 * MineFragment that has a view, and shown reads a TextView's text from it. After the logout the
 * fragment is hidden, so it is looked up again once the second user is logged in.
 */
package com.talviren.ssczlib.module.game.fragment

import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczActivity
import com.talviren.ssczlib.SsczAccounts
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private fun mineTab(a: SsczActivity): MineFragment {
        val tabs = a.findViewById<RadioGroup>(R.id.radioGroup)
        // The Mine tab is taken to be the last child of the radio group.
        a.checkRadioButton(tabs.childCount - 1)
        // The fragment must be not hidden and must have a view, because shown dereferences view
        // with !!.
        waitUntil { a.supportFragmentManager.fragments.any { it is MineFragment && !it.isHidden && it.view != null } }
        return a.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
    }

    private fun shown(f: MineFragment, id: Int) = f.view!!.findViewById<TextView>(id).text.toString()

    /**
     * The Mine tab shows the logged-in user; after logging out and in as someone else
     * it shows the new user.
     */
    @Test
    fun showsTheUserLoggedInNow() {
        val first = SsczAccounts.loggedIn()
        val a = Robolectric.buildActivity(SsczActivity::class.java).setup().get()
        var mine = mineTab(a)
        assertEquals(first.username, shown(mine, R.id.tvUserName))
        assertEquals("编号: ${first.id}", shown(mine, R.id.tvUserNameNum))
        assertEquals("V1.0", shown(mine, R.id.tvVersion))

        mine.view!!.findViewById<TextView>(R.id.logoutView).performClick()  // S6
        // Waiting for the logout to hide the fragment keeps the second login from overlapping the
        // first user's state.
        waitUntil { mine.isHidden }
        assertFalse(SszUserSupport.isLogin())

        val second = SsczAccounts.loggedIn()
        mine = mineTab(a)
        assertEquals(second.username, shown(mine, R.id.tvUserName))
        assertEquals("编号: ${second.id}", shown(mine, R.id.tvUserNameNum))
    }
}
