package com.talviren.ttzclib.module.gamek3.adapter.odds

import com.talviren.ttzclib.entity.gamek3.K3GameResponce.Menu.MenuItem.MenuItemPlay
import com.talviren.ttzclib.module.gamek3.adapter.odds.enums.LimitType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How many numbers one group of a bet may take. */
@RunWith(RobolectricTestRunner::class)
class CircleNumOddsDelegateTest {

    private fun play(n: Int) = MenuItemPlay().apply { id = n; name = n.toString(); odds = "9.8" }

    private fun picked(count: Int) = hashMapOf("0*第一球" to ArrayList((1..count).map { play(it) }))

    @Test
    fun sscGroupsStopAtSevenNumbers() {
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(6), LimitType.SSC).judgePlayLegal(play(7)))
        assertFalse(CircleNumOddsDelegate("0*第一球", picked(7), LimitType.SSC).judgePlayLegal(play(8)))
    }

    @Test
    fun cqFarmGroupsStopAtFourteenAndUnlimitedOnesNever() {
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(7), LimitType.CQ_NC).judgePlayLegal(play(8)))
        assertFalse(CircleNumOddsDelegate("0*第一球", picked(14), LimitType.CQ_NC).judgePlayLegal(play(15)))
        assertTrue(CircleNumOddsDelegate("0*第一球", picked(20), LimitType.NONE).judgePlayLegal(play(21)))
    }

    @Test
    fun oneNameMayBePickedInAtMostSevenGroups() {
        val maps = HashMap((0 until 7).associate { "$it*名次" to arrayListOf(play(1)) })
        assertFalse(SquareNumOdds2Delegate("7*名次", maps).judgePlayLegal(play(1)))
        assertTrue(SquareNumOdds2Delegate("7*名次", maps).judgePlayLegal(play(2)))
    }
}
