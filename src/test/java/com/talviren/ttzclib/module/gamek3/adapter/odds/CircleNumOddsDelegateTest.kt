/*
 * Checks the limits on how many numbers a bet may take, and that a row holding a single number
 * still binds. picked builds the map of numbers already chosen, keyed by group name, and
 * judgePlayLegal tells whether one more play may be added to the delegate's group. A row of one
 * play must show its number and hide the second cell.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce.Menu.MenuItem.MenuItemPlay
import com.talviren.ttzclib.module.gamek3.adapter.odds.enums.LimitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How many numbers one group of a bet may take. */
@RunWith(RobolectricTestRunner::class)
class CircleNumOddsDelegateTest {

    /**
     * Each play has n as both id and name, so plays with equal n compare as the same number.
     */
    private fun play(n: Int) = MenuItemPlay().apply { id = n; name = n.toString(); odds = "9.8" }

    /**
     * The map has one group, "0*第一球", holding plays 1 to count.
     */
    private fun picked(count: Int) = hashMapOf("0*第一球" to ArrayList((1..count).map { play(it) }))

    @Test
    fun sscGroupsStopAtSevenNumbers() {
        // With LimitType.SSC, six picks allow a seventh, while seven picks refuse an eighth.
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(6), LimitType.SSC).judgePlayLegal(play(7)))
        assertFalse(CircleNumOddsDelegate("0*第一球", picked(7), LimitType.SSC).judgePlayLegal(play(8)))
    }

    @Test
    fun cqFarmGroupsStopAtFourteenAndUnlimitedOnesNever() {
        // With LimitType.CQ_NC, seven picks still allow an eighth, fourteen refuse a fifteenth,
        // and with NONE even twenty allow a twenty-first.
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(7), LimitType.CQ_NC).judgePlayLegal(play(8)))
        assertFalse(CircleNumOddsDelegate("0*第一球", picked(14), LimitType.CQ_NC).judgePlayLegal(play(15)))
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(20), LimitType.NONE).judgePlayLegal(play(21)))
    }

    @Test
    fun oneNameMayBePickedInAtMostSevenGroups() {
        // Seven groups, "0*名次" to "6*名次", each already hold play 1.
        val maps = HashMap((0 until 7).associate { "$it*名次" to arrayListOf(play(1)) })
        // Play 1 is refused in an eighth group because seven groups already hold it, while play 2,
        // held by none, is allowed.
        assertFalse(SquareNumOdds2Delegate("7*名次", maps).judgePlayLegal(play(1)))
        assertTrue(SquareNumOdds2Delegate("7*名次", maps).judgePlayLegal(play(2)))
    }

    /** A section's last row may hold a single number; it binds with the second cell hidden. */
    @Test
    fun aRowOfOneNumberBinds() {
        val ctx = RuntimeEnvironment.getApplication()
        // Both delegates start with an empty map, so no limit interferes with binding.
        for (d in listOf(CircleNumOddsDelegate("0*第一球", HashMap()), ImgNumOddsDelegate("0*特码", HashMap()))) {
            // A list of one play is still this delegate's view type.
            assertTrue(d.isForViewType(listOf(play(9)), 0))
            val v = LayoutInflater.from(ctx).inflate(d.getItemViewLayoutId(), null)
            d.convert(ViewHolder(ctx, v), listOf(play(9)), 0)
            assertEquals("9", v.findViewById<TextView>(R.id.item_name_0).text.toString())
            // With only one play, the second cell is hidden.
            assertEquals(View.GONE, v.findViewById<View>(R.id.item_play_1).visibility)
        }
    }
}
