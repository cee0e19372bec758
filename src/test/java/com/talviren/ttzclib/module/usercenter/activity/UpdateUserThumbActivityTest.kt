/*
 * Robolectric test that signs up a user and waits for the avatar grid of UpdateUserThumbActivity
 * to load. It taps the third avatar and confirms the dialog, then looks for the chosen value in
 * UserAccountSupport and in the thumb field of a fresh server login.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.widget.Button
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateUserThumbActivityTest {

    @Test
    fun theChosenAvatarIsSavedOnTheServerAndInTheApp() {
        val user = TtzcKit.signUp()
        val activity = Robolectric.buildActivity(UpdateUserThumbActivity::class.java).setup().get()
        val grid = activity.findViewById<CustomRefreshView>(R.id.crvContent).recyclerView
        // The grid is complete once its item count equals the thumbs count in TtzcKit.cat; rows
        // can be clicked only after the layout pass on the next line.
        waitUntil { grid.adapter!!.itemCount == TtzcKit.cat.get("thumbs").asInt }
        TtzcKit.layout(activity)
        TtzcKit.row(grid, 2).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dccRight).performClick()
        waitUntil { activity.isFinishing }
        // Row 2 and mDataList[2] are taken to be the same avatar.
        val chosen = activity.mDataList[2]
        assertEquals(chosen, UserAccountSupport.getUserThumb())
        // A new captcha id is fetched and then solved through TtzcRoutes.captcha on the test
        // server. The login then uses 123456, the password that signUp is taken to set.
        val id = TtzcKit.post("/ttzc/account/captcha", null).getAsJsonObject("data").get("id").asString
        val login = TtzcKit.post("/ttzc/account/login", null, "username" to user.username, "password" to "123456",
                "code" to com.talviren.stubserver.TtzcRoutes.captcha(id), "code_id" to id)
        assertEquals(chosen, login.getAsJsonObject("data").get("thumb").asString)
    }
}
