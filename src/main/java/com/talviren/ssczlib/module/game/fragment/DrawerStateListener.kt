/*
 * Tracks drawer motion for the game fragment: menuMoving is true whenever the drawer is not idle,
 * and once the drawer settles idle the activity's drawer is unlocked again.
 */
package com.talviren.ssczlib.module.game.fragment

import android.support.v4.app.FragmentActivity
import android.support.v4.widget.DrawerLayout
import android.view.View
import com.talviren.ssczlib.R

class DrawerStateListener(private val activity: FragmentActivity, private val fragment: LotteryGameFragment) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
        // State 0 is DrawerLayout.STATE_IDLE.
        fragment.menuMoving = newState != 0
        if (newState == 0) {
            activity.findViewById<DrawerLayout>(R.id.mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }
}
