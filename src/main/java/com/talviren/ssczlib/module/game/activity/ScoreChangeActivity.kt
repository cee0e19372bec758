/*
 * Lists game services from a parcelable list, leaving off the last entry, so the user can move
 * credit into or out of each game. doGameScore parses the amount and posts it. On success it
 * changes the cached balance in SszUserSupport.memoryBalance, then refreshes the affected row and
 * the title. Login is required: without it, login is launched for a result, and if the user
 * returns still logged out the screen finishes.
 */
package com.talviren.ssczlib.module.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.titlebar.CommonTitleBar
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.game.adapter.ScoreChangeAdapter
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport

class ScoreChangeActivity : BaseActivity() {

    companion object {
        fun start(context: Context, list: ArrayList<HomePokerResponse.ServicesBean>) {
            val intent = Intent(context, ScoreChangeActivity::class.java)
            intent.putParcelableArrayListExtra("data", list)
            context.startActivity(intent)
        }
    }

    private val codeLogin = 10000

    lateinit var adapter: ScoreChangeAdapter
    lateinit var list: ArrayList<HomePokerResponse.ServicesBean>

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_score_change)
        // The title balance is filled here only when already logged in; otherwise onActivityResult
        // fills it after login.
        if (!SszUserSupport.isLogin()) {
            LoginActivity.startActivityForResult(this, codeLogin)
        } else {
            refreshTitleBalance()
        }
        list = intent.getParcelableArrayListExtra<HomePokerResponse.ServicesBean>("data")
        // Example: with four services, indices 0 to 2 reach the adapter; with one or zero services
        // it gets an empty list.
        findViewById<RecyclerView>(R.id.scoreRecyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            // The last entry of the list is not shown
            adapter = ScoreChangeAdapter(
                this,
                list.filterIndexed { index, _ -> index < list.size - 1 })
            it.adapter = adapter
        }
        adapter.listener = (object : ScoreChangeAdapter.ButtonListener {
            override fun upOrDownClick(
                service: String,
                type: String,
                coin: String,
                position: Int
            ) {
                doGameScore(service, type, coin, position)
            }
        })
    }

    fun refreshTitleBalance() {
        // Built from the locally cached balance only, so it reflects the local adjustments
        // doGameScore makes, not a fresh server value.
        val toString = "额度转换(余额：" + StringUtils.formatMoney(SszUserSupport.memoryBalance) + "元)"
        findViewById<CommonTitleBar>(R.id.tvTitleText).setTitleText(toString)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun doGameScore(service: String, type: String, coin: String, position: Int) {
        // A non-numeric amount such as "abc" shows a toast and returns before any request is sent.
        val coinFloat: Float = try {
            coin.toFloat()
        } catch (e: Exception) {
            ToastUtils.showToast("输入异常")
            return
        }
        HttpHelper.create(GameApi::class.java).doGameScore2(service, type, coinFloat)
            .compose(RxSchedulers.io_main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<Any>(this, true) {
                override fun onHandlerSuccess(value: Any) {
                    // Type "in" moves credit into the game, so the cached balance drops; for
                    // example, 100 with 30 in becomes 70. Any other type adds the amount back.
                    if (type == "in") {
                        ToastUtils.showToast("上分成功")
                        SszUserSupport.memoryBalance = SszUserSupport.memoryBalance - coinFloat
                    } else {
                        ToastUtils.showToast("退分成功")
                        SszUserSupport.memoryBalance = SszUserSupport.memoryBalance + coinFloat
                    }
                    // Refreshes only the row at position for this service, then the title with the
                    // new cached total.
                    adapter.refreshBalance(service, position)
                    refreshTitleBalance()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning still logged out finishes the screen, since transfers need a login.
        if (requestCode == codeLogin) {
            if (SszUserSupport.isLogin()) {
                refreshTitleBalance()
            } else {
                finish()
            }
        }
    }
}
