/*
 * Runnables that TwoFragmentSelectListener posts after a pick, so the menus are redrawn once the
 * current click has been handled.
 */
package com.talviren.ssczlib.module.game.fragment

/** A play type was picked or dropped: its numbers start empty again, and the left menu changes. */
class SelectItemRunnable(private val listener: TwoFragmentSelectListener) : Runnable {
    override fun run() {
        listener.frag.numAdapter.notifyDataSetChanged()
        listener.lotteryFragment.leftMenuAdapter.notifyDataSetChanged()
    }
}

/** A number was picked or dropped: the left menu's marks follow. */
class SelectOptionRunnable(private val listener: TwoFragmentSelectListener) : Runnable {
    override fun run() {
        listener.lotteryFragment.leftMenuAdapter.notifyDataSetChanged()
    }
}
