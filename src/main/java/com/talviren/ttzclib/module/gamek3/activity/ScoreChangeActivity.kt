/*
 * Moves an amount between the user's main balance and one chosen game's balance, in either
 * direction, through upScore or downScore. onCreate sets up two three-column grids, one for game
 * balances and one for preset amounts. It then loads the game list, or opens login first and loads
 * the list in onActivityResult. Tapping a game stores it in selGame and shows that game's coin.
 * The two buttons check selGame and the amount field before calling the API, and on success they
 * reload the list and request a fresh main balance, which arrives through the BalanceUtils
 * listener.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.adapter.ChoiceAdapter
import com.talviren.ttzclib.module.gamek3.adapter.ScoreChangeAdapter
import com.talviren.ttzclib.module.gamek3.api.K3GameApi
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity
import kotlinx.android.synthetic.main.activity_k3_score_change.*

class ScoreChangeActivity : BaseActivity() {

    lateinit var adapter: ScoreChangeAdapter
    lateinit var choiceAdapter: ChoiceAdapter

    // Backs ScoreChangeAdapter. It is refilled in place by refreshListData rather than replaced,
    // so the adapter keeps the same list object.
    val list = arrayListOf<LotteryGameBalance>()
    val choiceList = arrayListOf<String>()

    // Stays null until a game is chosen by a tap or by the automatic select after a load. Both
    // buttons refuse to send a request while it is null.
    var selGame: LotteryGameBalance? = null


    // Request code for the login screen, matched in onActivityResult.
    private val codeLogin = 10000

    // Called by BalanceUtils whenever a balance is fetched. It skips the update when the user is
    // logged out or the activity is already destroyed.
    private val balanceChangeListener = object : BalanceUtils.BalanceChangeListener {
        @SuppressLint("SetTextI18n")
        override fun change(balance: Double) {
            if (UserAccountSupport.isLogin() && !isDestroyed) {
                tvBalance.text = getString(R.string.user_balance, StringUtils.formatMoney(balance))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_k3_score_change)

        tvTitleText.setTitleText("额度转换")

        // Runs before the adapters exist, which is fine because setMoney only touches etMoney. It
        // leaves "10" in the amount field.
        initChoice()

        // With eight preset amounts, the choice grid lays out as three rows of 3, 3 and 2.
        scoreRecyclerView.layoutManager = GridLayoutManager(this, 3)
        choiceRecyclerView.layoutManager = GridLayoutManager(this, 3)

        adapter = ScoreChangeAdapter(this, list)
        scoreRecyclerView.adapter = adapter
        // A selection retitles the screen with the game's title and shows its coin as the current
        // card balance.
        adapter.listener = object : ScoreChangeAdapter.OnSelectListener {
            override fun select(bean: LotteryGameBalance) {
                selGame = bean
                tvTitleText.setTitleText(bean.title)
                refreshCurBalance(StringUtils.formatMoney(bean.coin))
            }
        }

        choiceAdapter = ChoiceAdapter(this, choiceList)
        choiceRecyclerView.adapter = choiceAdapter
        choiceAdapter.listener = object : ChoiceAdapter.OnSelectListener {
            override fun select(bean: String) {
                setMoney(bean)
                this@ScoreChangeActivity.closeKeyboard(etMoney)
            }

        }


        // When logged out, the list is not loaded here. Loading waits for the login result in
        // onActivityResult.
        if (UserAccountSupport.isLogin()) {
            refreshListData()
        } else {
            LoginActivity.startActivityForResult(this, codeLogin)
        }

        // Shows "-" until a game is selected. refreshListData is asynchronous, so its auto-select
        // overwrites this placeholder later.
        refreshCurBalance("-")

        tvBalance.click {
            if (!UserAccountSupport.isLogin()) {
                return@click
            }

            BalanceUtils.scheduleBalance()
        }

        btnUp.click {
            if (selGame == null) {
                "请选择棋牌类型".toast()
                return@click
            }
            if (TextUtils.isEmpty(etMoney.text.toString())) {
                "请选择或输入金额".toast()
                return@click
            }

            // The amount is sent as the raw field text; only emptiness is checked before sending.
            upScore(selGame!!.id, etMoney.text.toString())
        }

        btnDown.click {
            if (selGame == null) {
                "请选择棋牌类型".toast()
                return@click
            }
            if (TextUtils.isEmpty(etMoney.text.toString())) {
                "请选择或输入金额".toast()
                return@click
            }

            downScore(selGame!!.id, etMoney.text.toString())
        }
    }


    override fun onResume() {
        super.onResume()
        // Added here and removed in onStop, so balance updates reach this screen only while it is
        // visible. The uid line is filled only for a logged-in user.
        BalanceUtils.listeners.add(balanceChangeListener)

        if (UserAccountSupport.isLogin()) {
            BalanceUtils.scheduleBalance()
            tvNum.text = getString(R.string.user_num, UserAccountSupport.getUid())
        }
    }

    override fun onStop() {
        super.onStop()
        BalanceUtils.listeners.remove(balanceChangeListener)
    }


    private fun initChoice() {

        choiceList.clear()
        choiceList.add("10")
        choiceList.add("50")
        choiceList.add("100")
        choiceList.add("200")
        choiceList.add("500")
        choiceList.add("1000")
        choiceList.add("3000")
        choiceList.add("5000")

        // Pre-fills the first preset amount, so the field is never empty on start.
        setMoney(choiceList[0])
    }

    private fun setMoney(num: String) {
        etMoney.setText(num)
        // Moves the cursor to the end of the new text, e.g. after "500" at position 3.
        etMoney.setSelection(etMoney.text.toString().length)
    }

    private fun refreshListData() {
        val call = HttpHelper.create(K3GameApi::class.java).refreshBalance()

        call.compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<LotteryGameBalance>>(this, false) {
                    override fun onHandlerSuccess(value: ArrayList<LotteryGameBalance>) {
                        // An empty response keeps the previous list and the current selection
                        // unchanged.
                        if (value.isEmpty()) {
                            return
                        }
                        list.clear()
                        list.addAll(value)
                        adapter.notifyDataSetChanged()
                        // Re-selects the entry at adapter.selection in the new list. After a
                        // transfer, this refreshes selGame, the title and the card balance with
                        // the game's new coin.
                        adapter.listener?.select(value[adapter.selection])
                    }

                })
    }

    private fun refreshCurBalance(balance: String) {
        tvCurCardBalance.text = getString(R.string.cur_card_balance, balance)
    }

    private fun upScore(id: String, coin: String) {
        val call = HttpHelper.create(K3GameApi::class.java).upScore(id, coin)

        call.compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<String>(this, false) {
                    override fun onHandlerSuccess(value: String) {
                        ToastUtils.showToast(value)
                        // Reloads the game list so the changed game coin shows, and schedules a
                        // main-balance fetch that reaches the screen through
                        // balanceChangeListener.
                        refreshListData()
                        //立即请余额
                        BalanceUtils.scheduleBalance()
                    }


                })
    }

    private fun downScore(id: String, coin: String) {
        val call = HttpHelper.create(K3GameApi::class.java).downScore(id, coin)

        call.compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<String>(this, false) {
                    override fun onHandlerSuccess(value: String) {
                        ToastUtils.showToast(value)
                        // Same follow-up as after upScore: reload the game balances and refresh
                        // the main balance.
                        refreshListData()
                        //立即请余额
                        BalanceUtils.scheduleBalance()
                    }
                })
    }


    // If login returns without the user being logged in, the screen closes, because every action
    // here needs an account.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == codeLogin) {
            if (UserAccountSupport.isLogin()) {
                refreshListData()
            } else {
                finish()
            }
        }
    }

}
