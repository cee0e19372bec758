/*
 * Shows a three-column grid of poker games for the service code passed to start, loading the list
 * once from GameApi in onCreate with the request bound to the activity's DESTROY event. Tapping a
 * game opens QipaiWebActivity right away when the user is logged in. Otherwise the tapped id is
 * kept in cid and login is launched for a result. onActivityResult then opens that same game once
 * login has succeeded.
 */
package com.talviren.ssczlib.module.game.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.titlebar.CommonTitleBar
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.PokerGameResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.game.adapter.PokerGameAdapter
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport

class PokerListActivity : BaseActivity() {
    companion object {
        fun start(context: Context, service: String, name: String) {
            context.startActivity(
                Intent(context, PokerListActivity::class.java)
                    .putExtra("service", service)
                    .putExtra("name", name)
            )
        }
    }

    /**
     * Request code for the login screen, matched again in onActivityResult to resume the pending
     * game launch.
     */
    private val codeLogin = 10000
    var service = ""
    /**
     * Last tapped game id, read back after login returns, so it must be set before login starts.
     */
    var cid = ""
    /**
     * The same list instance is handed to the adapter, so refresh changes it in place rather than
     * replacing it.
     */
    val list: ArrayList<PokerGameResponse.PokerBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_poker_list)
        findViewById<CommonTitleBar>(R.id.pokerTitle).setTitleText(intent.getStringExtra("name"))
        service = intent.getStringExtra("service")
        findViewById<RecyclerView>(R.id.pokerRecyclerView).also {
            it.layoutManager = GridLayoutManager(this, 3)
            // Assigns the lateinit adapter before setListener below uses it; reordering these
            // would throw on the uninitialised property.
            adapter = PokerGameAdapter(this, list)
            it.adapter = adapter
        }
        adapter.listener = (object : PokerGameAdapter.ChooseListener {
            override fun click(id: String) {
                cid = id
                if (SszUserSupport.isLogin()) {
                    QipaiWebActivity.start(this@PokerListActivity, service, id)
                } else {
                    LoginActivity.startActivityForResult(this@PokerListActivity, codeLogin)
                }
            }
        })
        loadData()
    }

    lateinit var adapter: PokerGameAdapter

    private fun loadData() {
        HttpHelper.create(GameApi::class.java)
            .getPokerList(service)
            .compose(RxSchedulers.io_main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<PokerGameResponse>() {
                override fun onHandlerSuccess(value: PokerGameResponse) {
                    refresh(value)
                }
            })
    }

    private fun refresh(value: PokerGameResponse) {
        // A null or empty response returns early, so any games already shown stay on screen.
        if (value.games == null || value.games.isEmpty()) {
            return
        }
        list.clear()
        list.addAll(value.games)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; login state is read again, so a cancelled login opens
        // nothing.
        if (codeLogin == requestCode && SszUserSupport.isLogin()) {
            QipaiWebActivity.start(this, service, cid)
        }
    }

    override fun titleLeftBtnClick(view: View) {
        super.titleLeftBtnClick(view)
    }
}
