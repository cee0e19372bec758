/*
 * Shows a paged list of game records filtered by one day and one game type, fetched from
 * UserCenterApi twenty rows at a time. Every reload goes through
 * crvGameContent.setRefreshing(true) rather than calling loadData directly: at start-up, after a
 * date pick, on the search button and after a type pick. The load listener maps refresh to
 * loadData(true) and load-more to loadData(false). The first successful response also builds the
 * type popup from its type list, so the type selector does nothing until one load has succeeded.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.screenHeight
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.recycleview.OnRvItemClickListener
import com.talviren.commonlib.weight.recycleview.RvItemClickSupport
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.UserCenterApi
import com.talviren.ttzclib.entity.usercenter.GameRecordResp
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.usercenter.adapter.GameRecordAdapter
import com.talviren.ttzclib.module.usercenter.adapter.GameRecordTypeAdapter

import kotlinx.android.synthetic.main.activity_game_record.*

import java.util.concurrent.TimeUnit

class GameRecordActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val mData = ArrayList<GameRecordResp.ListBean>()
    /**
     * Filled only by the first initPopWindow call; it backs both the popup adapter and the
     * position lookup on item click.
     */
    private val mGameTypeList = ArrayList<GameRecordResp.TypeBean>()
    /**
     * Kept as yyyy-MM-dd; starts at today and is sent as the query day.
     */
    var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    /**
     * Type id sent with every request; stays "0" until a popup item is picked.
     */
    private var mCurrentTicketId = "0"
    private lateinit var mAdapter: GameRecordAdapter
    private var mTicketAdapter: GameRecordTypeAdapter? = null
    private var mPop: PopupWindow? = null
    private val mApi = HttpHelper.create(UserCenterApi::class.java)
    /**
     * Page to request next; reset to 1 on refresh and advanced only on success, so a failed
     * load-more retries the same page.
     */
    private var mCurrentPage = 1
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_record)
        initUi()
    }

    private fun initUi() {
        tvGameSelectDay.text = mCurrentSelectorDay
        rootItem.setBackgroundResource(R.color.windowBg)
        crvGameContent.setEmptyView("暂无游戏记录")
        mAdapter = GameRecordAdapter(this, mData)
        crvGameContent.setAdapter(mAdapter)
        crvGameContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }

        })

        //查询时间选取
        tvGameSelectDay.click {
            val currentDay = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // The range runs from 29 days back to now, which is 30 calendar days including today.
            val oldDay = DateUtils.getDateOfDay(-29, "yyyy-MM-dd HH:mm")
            val mDatePicker = CustomDatePicker(this,
                    object : CustomDatePicker.ResultHandler {
                        override fun handle(it: String) {
                            //重置选择时间
                            val split = it.split(" ")
                            mCurrentSelectorDay = split[0]
                            tvGameSelectDay.text = mCurrentSelectorDay
                            //加载数据
                            crvGameContent.setRefreshing(true)
                        }
                    }, oldDay, currentDay)
            // Time fields hidden and no wraparound; the picker opens on the day already selected.
            mDatePicker.showSpecificTime(false).setIsLoop(false).show(mCurrentSelectorDay)
        }

        // throttleFirst drops taps within two seconds of the last accepted one, so quick repeat
        // taps trigger one reload.
        addToManaged(RxView.clicks(btnGameSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    crvGameContent.setRefreshing(true)
                })

        tvGameType.click {
            // Types only arrive with the first successful load, so earlier taps are ignored.
            if (mGameTypeList.isNotEmpty()) {
                showPopWindow()
            }
        }

        crvGameContent.setRefreshing(true)
    }


    /**
     * Requests page mCurrentPage of 20 rows for the current type and day. A page shorter than 20
     * marks the end: for example, 20 rows then 7 rows gives 27 rows, mCurrentPage 3, and no
     * further load-more.
     */
    private fun loadData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else mCurrentPage
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        // bindUntilEvent(DESTROY) stops the response from touching views after the activity is
        // destroyed.
        mApi.loadGameRecord(mCurrentTicketId, mCurrentSelectorDay, page, 20)
                .compose(RxSchedulers.io_main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<GameRecordResp>() {
                    override fun onHandlerSuccess(value: GameRecordResp) {
                        if (generation != mRefreshGeneration) return
                        mCurrentPage = page + 1
                        if (isRefresh) {
                            // On refresh, old rows are cleared only once the new page has arrived,
                            // so they stay visible while it loads.
                            mData.clear()
                        }
                        // Called on every success but only acts the first time, while mPop is
                        // still null.
                        initPopWindow(value.type)
                        mData.addAll(value.list)
                        if (value.list.size < 20)
                            crvGameContent.onNoMore()
                        else {
                            crvGameContent.onLoadingMore()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // Ends the refresh or load-more indicator once the request finishes.
                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        crvGameContent.complete()
                    }
                })
    }


    private fun initPopWindow(dataList: List<GameRecordResp.TypeBean>) {
        if (mPop == null) {
            mGameTypeList.addAll(dataList)
            val rv = RecyclerView(this)
            mTicketAdapter = GameRecordTypeAdapter(this, mGameTypeList)
            rv.adapter = mTicketAdapter
            rv.layoutManager = LinearLayoutManager(this)
            // The popup is as wide as tvGameType and half the screen tall; the last argument makes
            // it focusable.
            mPop = PopupWindow(rv, tvGameType.width, screenHeight() / 2, true)
            val drawable = ContextCompat.getDrawable(this, R.drawable.shape_rec_r3_gray_white)
            mPop!!.setBackgroundDrawable(drawable)
            mPop!!.isFocusable = true
            mPop!!.isOutsideTouchable = true
            RvItemClickSupport.addTo(rv).setOnItemClickListener(object : OnRvItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, itemView: View, position: Int) {
                    //重置选择的游戏类型
                    mCurrentTicketId = mGameTypeList[position].id
                    tvGameType.text = mGameTypeList[position].title
                    mPop!!.dismiss()
                    //加载数据
                    crvGameContent.setRefreshing(true)
                }
            })
        }
    }

    private fun showPopWindow() {
        // Shown only once built and not already visible, 5 px below tvGameType.
        if (mPop != null && !mPop!!.isShowing) {
            mPop!!.showAsDropDown(tvGameType, 0, 5)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GameRecordActivity::class.java))
        }
    }
}
