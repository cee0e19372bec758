/*
 * Plays games on GameActivity under Robolectric with TalvirenApplication against StubServer, using
 * users made and funded by SsczUsers. start() builds the screen for a game code, name and
 * category, then waits until the open period and the first menu row have arrived. The controller
 * is kept so tearDown can pause, stop and destroy the activity after each test. pickItem and bet
 * tap an item and the play button. Results are checked on the server's balance, in the title and
 * in toasts, and a bet costs the stake times the number of bets: two picks at 10 cost 20.
 */
package com.talviren.ssczlib.module.game.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczUsers
import com.talviren.ssczlib.module.game.fragment.ChatRoomFragment
import com.talviren.stubserver.StubServer
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class GameActivityTest {

    /**
     * Set by start(); it stays null when a test fails before start, which the safe calls in
     * tearDown allow.
     */
    private var controller: ActivityController<GameActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Leaves the game screen, which drops its picks. */
    @After
    fun tearDown() {
        // Runs the lifecycle steps in the order that leaving the screen would cause.
        controller?.pause()?.stop()?.destroy()
    }

    private fun start(game: String, name: String, category: String): GameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
                .putExtra("game", game).putExtra("name", name).putExtra("category", category)
        // Stored before the wait, so tearDown still ends the activity if the wait fails.
        controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // the bet items and the open period have come from the server (a failed answer is asked again 5 s later)
        waitUntil(clockMs = 100) { activity.findViewById<TextView>(R.id.tvNextPeriod).text.isNotEmpty() && holder(activity, R.id.leftRecyclerView, 0) != null }
        return activity
    }

    /**
     * Null while the list is missing or the row is not yet laid out; the waits poll on this.
     */
    private fun holder(activity: GameActivity, id: Int, position: Int) =
            activity.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position)

    /** Taps the item at itemPosition of the first group of the shown plain menu. */
    private fun pickItem(activity: GameActivity, itemPosition: Int) {
        waitUntil { holder(activity, R.id.itemOneRecyclerView, 0) != null }
        // Each group row holds its own nested odds list, and the first group's list is used.
        val odds = holder(activity, R.id.itemOneRecyclerView, 0)!!.itemView.findViewById<RecyclerView>(R.id.itemOddsRecyclerView)
        waitUntil { odds.findViewHolderForAdapterPosition(itemPosition) != null }
        // The click goes to item_root inside the row, not to the row view itself.
        odds.findViewHolderForAdapterPosition(itemPosition)!!.itemView.findViewById<View>(R.id.item_root).performClick()
    }

    private fun bet(activity: GameActivity, money: String) {
        activity.findViewById<EditText>(R.id.etMoney).setText(money)
        // tvPlay sends the bet, with the amount just typed as the stake for each bet.
        activity.findViewById<View>(R.id.tvPlay).performClick()
    }

    // A bet placed on a game reaches the server, and the balance in the title follows.
    @Test
    fun betReachesServerAndBalanceFollows() {
        SsczUsers.loggedIn(1000)
        val activity = start("cqssc", "重庆时时彩", "ssc")
        pickItem(activity, 0)
        pickItem(activity, 1)
        // Two picked items make two bets, shown as 2注.
        assertTrue(activity.findViewById<TextView>(R.id.tvPlayNumbs).text.contains("2注"))
        bet(activity, "10")
        // 1000 minus 2 bets of 10 leaves 980; the balance is polled because the bet is sent
        // asynchronously.
        waitUntil { SsczUsers.balance() == 980.0 }
        // The title shows the balance with two decimals in parentheses after the game name.
        waitUntil { activity.findViewById<TextView>(R.id.tvTitle).text.toString() == "重庆时时彩(980.00元)" }
    }

    // A stake beyond the balance sends nothing and offers the recharge instead.
    @Test
    fun betBeyondBalanceOffersRecharge() {
        SsczUsers.loggedIn(0)
        val activity = start("cqssc", "重庆时时彩", "ssc")
        pickItem(activity, 0)
        bet(activity, "10")
        // A cancel/confirm dialog appears instead of a request; the balance of 0 confirms nothing
        // was charged.
        assertTrue(ShadowDialog.getLatestDialog() is DialogCancelConfirm)
        assertEquals(0.0, SsczUsers.balance(), 0.0)
    }

    // A number play needs its minimum of numbers; then each combination is one bet.
    @Test
    fun numberPlayNeedsItsMinimum() {
        SsczUsers.loggedIn(1000)
        val activity = start("xglhc", "香港六合彩", "hk")
        // Opens the second entry of the left menu, then waits for its types list to appear.
        holder(activity, R.id.leftRecyclerView, 1)!!.itemView.findViewById<View>(R.id.item_root).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.typeRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        // 三中二: three numbers at least
        activity.findViewById<RecyclerView>(R.id.typeRecyclerView).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.item_root).performClick()
        val numbers = activity.findViewById<RecyclerView>(R.id.numRecyclerView)
        fun pick(i: Int) {
            waitUntil { numbers.findViewHolderForAdapterPosition(i) != null }
            numbers.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.item_root).performClick()
            waitUntil { true }
        }
        pick(0)
        pick(1)
        bet(activity, "10")
        // Two numbers are below the minimum of three, so the toast is the least-count string
        // formatted with 3, and the balance stays at 1000.
        assertEquals(activity.getString(R.string.s_game_choice_least, "3"), ShadowToast.getTextOfLatestToast())
        assertEquals(1000.0, SsczUsers.balance(), 0.0)
        pick(2)
        bet(activity, "10")
        // Three numbers chosen from three make one combination, so 10 is charged once: 1000 - 10 =
        // 990.
        waitUntil { SsczUsers.balance() == 990.0 }
    }

    // The chat tab shows the chat room.
    @Test
    fun chatTabShowsChatRoom() {
        val activity = start("cqssc", "重庆时时彩", "ssc")
        activity.findViewById<RadioButton>(R.id.rbChat).isChecked = true
        // The chat room is looked up under fragment tag "1" once the chat radio button is checked.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("1") as? ChatRoomFragment)?.isVisible == true }
        // isShown needs the send button and every one of its parents to be visible.
        assertTrue(activity.findViewById<TextView>(R.id.tvSend).isShown)
    }
}
