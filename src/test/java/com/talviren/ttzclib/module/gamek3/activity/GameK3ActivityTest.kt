package com.talviren.ttzclib.module.gamek3.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talviren.testing.waitUntil
import com.talviren.ttzclib.R
import com.talviren.ttzclib.TtzcKit
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameK3ActivityTest {

    @Test
    fun aK3BetIsPlacedAndTheBalanceFollows() {
        val user = TtzcKit.signUp(money = 100)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        waitUntil { home.loadSuccess }
        TtzcKit.layout(activity)
        TtzcKit.row(activity.findViewById(R.id.recyclerViewGameK3), 0).performClick()
        val game = TtzcKit.next(activity, GameK3Activity::class.java)
        waitUntil { game.k3GameResponce != null && !game.loading }
        TtzcKit.layout(game)
        // the left menu lists the server's menus
        assertEquals(game.k3GameResponce!!.menu.map { it.name }, game.leftMenus.map { it.name })

        val plays = TtzcKit.row(game.findViewById(R.id.fragOddsRecycleview), 0).findViewById<RecyclerView>(R.id.itemOddsRecyclerView)
        TtzcKit.row(plays, 0).findViewById<View>(R.id.item_play_0).performClick()
        assertEquals("1", game.findViewById<TextView>(R.id.tvPlayNum).text.toString())
        game.findViewById<EditText>(R.id.etMoney).setText("10")
        game.findViewById<View>(R.id.btnPlay).performClick()
        game.dialogRightBtn.performClick()

        waitUntil { TtzcKit.balance(user.session_key) == 90.0 && UserAccountSupport.getBalance() == 90.0 }
        assertEquals("0", game.findViewById<TextView>(R.id.tvPlayNum).text.toString())
    }
}
