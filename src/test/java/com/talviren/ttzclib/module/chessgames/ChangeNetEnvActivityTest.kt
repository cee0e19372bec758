/*
 * Checks the line chooser: opened from the user centre, it lists the catalogue's default and other
 * lines, and confirming a line saves its URL and restarts the app at the lobby. When the line list
 * cannot be fetched, the chooser falls back to the built-in lines and shows an error.
 */
package com.talviren.ttzclib.module.chessgames

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.ComLibSpUtils
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangeNetEnvActivityTest {

    @Test
    fun choosingALineFromTheUserCentreSavesItsUrl() {
        // The user centre tab needs a logged-in user.
        TtzcKit.signUp()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fourth child of the bottom tab bar opens the user centre.
        activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(3).performClick()
        // The changeNetEnv entry exists only once the user centre page has been built.
        waitUntil { activity.findViewById<View>(R.id.changeNetEnv) != null }
        activity.findViewById<View>(R.id.changeNetEnv).performClick()
        val lines = TtzcKit.next(activity, ChangeNetEnvActivity::class.java)
        val list = lines.findViewById<RecyclerView>(R.id.rvLines)
        val server = TtzcKit.cat.getAsJsonObject("lines")
        // The list is complete when it holds each "def" line and each "line" line of the
        // catalogue.
        waitUntil { list.adapter!!.itemCount == server.getAsJsonArray("def").size() + server.getAsJsonArray("line").size() }
        TtzcKit.layout(lines)
        assertEquals(server.getAsJsonArray("def")[0].asString, TtzcKit.row(list, 0).findViewById<TextView>(R.id.tvLineName).text.toString())
        TtzcKit.row(list, 0).performClick()
        // The right-hand button of the confirm dialog accepts the chosen line.
        ShadowDialog.getLatestDialog().findViewById<Button>(com.talviren.commonlib.R.id.dccRight).performClick()
        assertEquals(TtzcKit.base, ComLibSpUtils.getBaseServerUrl())
        val app = shadowOf(RuntimeEnvironment.getApplication())  // the app restarts at ttzc's lobby
        // Started activities are taken off the queue one by one until the lobby appears among
        // them.
        waitUntil { generateSequence { app.nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name } }
    }

    @Test
    fun withoutTheLineListTheBuiltInLinesAreOffered() {
        TtzcKit.base
        // This path does not serve a line list, so fetching the lines fails.
        CommonLib.MODEL.domainUrl = TtzcKit.base + "/no/such/list"
        CommonLib.MODEL.localLinks = """{"def":[{"name":"内置线路","url":"http://127.0.0.1:18765"}],"line":[]}"""
        val lines = Robolectric.buildActivity(ChangeNetEnvActivity::class.java).setup().get()
        val list = lines.findViewById<RecyclerView>(R.id.rvLines)
        // Only the single built-in line from localLinks is left to list.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("查询线路失败", lines.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
    }
}
