/*
 * Checks the draw-history tab, the second radio button of HomeActivity. Once its list has rows,
 * the test asks the server itself for the history titles and the first page of draws, and compares
 * the screen with them. The header must show the first lottery type's name and the first date. The
 * list must have as many rows as the server returns for that type and day, and the first row's
 * time view must show the draw number and time on two lines.
 */
package com.talviren.ttzclib.module.lotteryhistory

import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LotteryHistoryFragmentTest {

    @Test
    fun theDrawTabShowsTheServersDrawsOfTheFirstLotteryAndDay() {
        TtzcKit.base
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(1).performClick()
        val list = { activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView }
        // The Elvis operator binds tighter than the comparison, so this reads (itemCount ?: 0) >
        // 0, and a still-null adapter keeps the wait going.
        waitUntil { list().adapter?.itemCount ?: 0 > 0 }

        val title = TtzcKit.post("/ttzc/history/title", null).getAsJsonObject("data")
        val type = title.getAsJsonArray("type")[0].asJsonObject
        val day = title.getAsJsonArray("date1")[0].asString
        assertEquals(type.get("name").asString, activity.findViewById<TextView>(R.id.tvHeadLeft).text.toString())
        assertEquals(day, activity.findViewById<TextView>(R.id.tvHeadRight).text.toString())
        // The query must match the screen's first load (same type id, day, page 1 and size 20), or
        // the row counts will differ.
        val draws = TtzcKit.post("/ttzc/history/list", null, "id" to type.get("id").asString, "time" to day, "page" to "1", "size" to "20")
                .getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(draws.size(), list().adapter!!.itemCount)
        // The layout pass is needed before TtzcKit.row can return a row view.
        TtzcKit.layout(activity)
        val first = draws[0].asJsonObject
        assertEquals(first.get("number").asString + "\n" + first.get("time").asString,
                TtzcKit.row(list(), 0).findViewById<TextView>(R.id.tvTime).text.toString())
    }
}
