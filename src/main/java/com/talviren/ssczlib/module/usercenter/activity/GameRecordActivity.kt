/*
 * Shows a paged list of game records for one chosen day, with a header row and a bold totals row
 * above the list. Every request goes through loadData, which is reached only from the refresh
 * view's onRefresh and onLoadMore callbacks. The date picker and search button only put the view
 * into refreshing state. Each request reads the shared state in mPageBean and mCurrentSelectorDay.
 * mData is the list the adapter shows, so it is changed in place before notifyDataSetChanged.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.GameRecordReq
import com.talviren.ssczlib.entity.GameRecordResp
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.GameRecordAdapter

import java.util.concurrent.TimeUnit

class GameRecordActivity :BaseActivity(){
    companion object {
        /**
         * Opens the screen with no extras, so the day always starts as the current date.
         */
        fun start(context: Context) {
            val intent = Intent(context, GameRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mAdapter: GameRecordAdapter
    /**
     * Passed to the adapter by reference, so loadData clears and fills this same list rather than
     * replacing it.
     */
    private val mData = mutableListOf<GameRecordResp.PokerLogBean.HeaderBean>()
    /**
     * Date-only string sent with each request; the picker keeps it in the same yyyy-MM-dd shape by
     * dropping the time part.
     */
    var mCurrentSelectorDay: String = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    /**
     * Holds the next page to request and the page size; page resets to 1 on refresh and advances
     * after each successful load.
     */
    private val mPageBean = PageBean(1, 20)
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_game_record)
        initUi()
    }

    private fun initUi() {
        findViewById<TextView>(R.id.tvGameSelectDay).text = mCurrentSelectorDay
        findViewById<View>(R.id.topLayout).setBackgroundResource(R.color.windowBg)
        findViewById<View>(R.id.sumLayout).setBackgroundResource(R.color.windowBg)

        findViewById<CustomRefreshView>(R.id.crvGameContent).setEmptyView("暂无记录")
        mAdapter = GameRecordAdapter(this,mData)
        findViewById<CustomRefreshView>(R.id.crvGameContent).setAdapter(mAdapter)

        findViewById<CustomRefreshView>(R.id.crvGameContent).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })
        // Puts the list into refreshing state on open, the same way the picker and search button
        // ask for a reload.
        findViewById<CustomRefreshView>(R.id.crvGameContent).setRefreshing(true)

        findViewById<TextView>(R.id.tvGameSelectDay).click {
            val currentDay = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // The picker range runs from the fixed start to the current minute, with time
            // selection off and no wrap-around, and it opens on the currently chosen day.
            CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
                override fun handle(it: String) {
                    // The picker returns date and time separated by a space; only the part before
                    // the space is kept, so a result like "day 14:30" keeps just "day".
                    mCurrentSelectorDay = it.split(" ")[0]
                    findViewById<TextView>(R.id.tvGameSelectDay).text = mCurrentSelectorDay
                    findViewById<CustomRefreshView>(R.id.crvGameContent).setRefreshing(true)
                }
            }, "2017-01-01 00:00", currentDay)
                    .showSpecificTime(false)
                    .setIsLoop(false)
                    .show(mCurrentSelectorDay)
        }
        // throttleFirst passes the first tap and ignores further taps for two seconds, so rapid
        // presses start only one reload; the subscription is handed to addToManaged.
        val disposable = RxView.clicks(findViewById<Button>(R.id.btnGameSearch))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    findViewById<CustomRefreshView>(R.id.crvGameContent).setRefreshing(true)
                }
        addToManaged(disposable)
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts paging so the request asks for the first page again.
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        HttpHelper.create(UserCenterApi::class.java)
                .loadGameRecord(GameRecordReq(pageBean, mCurrentSelectorDay))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<GameRecordResp>() {
                    override fun onHandlerSuccess(value: GameRecordResp) {
                        if (generation != mRefreshGeneration) return
                        // Page advances only on success: a refresh asks for page 1 and leaves page
                        // at 2, so the next load-more asks for page 2; after a failure the page is
                        // unchanged and the same page is asked for again.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1
                        if (isRefresh) mData.clear()
                        mData.addAll(value.pokerLog.dataList)
                        // Fewer than 20 rows means the last page was reached; this 20 matches the
                        // PageBean size and must change with it.
                        if (value.pokerLog.dataList.size < 20) {
                            findViewById<CustomRefreshView>(R.id.crvGameContent).onNoMore()
                        } else {
                            findViewById<CustomRefreshView>(R.id.crvGameContent).onLoadingMore()
                        }
                        // Header and sum are optional in the response; when either is null, that
                        // row keeps its previous text.
                        if (value.pokerLog.header != null){
                            initHeard(value.pokerLog.header)
                        }
                        if (value.pokerLog.sum != null){
                            initSum(value.pokerLog.sum)
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        // Stops the refresh or load-more indicator, whether the request succeeded
                        // or failed.
                        if (generation != mRefreshGeneration) return
                        findViewById<CustomRefreshView>(R.id.crvGameContent).complete()
                    }
                })

    }

    /**
     * Fills the column titles by position, so topLayout must have at least five TextView children
     * in this order, or the cast or the index fails.
     */
    private fun initHeard(bean: GameRecordResp.PokerLogBean.HeaderBean) {
        findViewById<ViewGroup>(R.id.topLayout).apply {
            (getChildAt(0) as TextView).text = bean.service
            (getChildAt(1) as TextView).text = bean.type
            (getChildAt(2) as TextView).text = bean.money
            (getChildAt(3) as TextView).text = bean.status
            (getChildAt(4) as TextView).text = bean.rt
        }
    }

    /**
     * Totals reuse the header type with the same field-to-column mapping but shown bold; sumLayout
     * has the same five-TextView requirement.
     */
    private fun initSum(bean: GameRecordResp.PokerLogBean.HeaderBean) {
        findViewById<ViewGroup>(R.id.sumLayout).apply {
            (getChildAt(0) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.service
            }
            (getChildAt(1) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text =  bean.type
            }
            (getChildAt(2) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text =  bean.money
            }
            (getChildAt(3) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text =  bean.status
            }
            (getChildAt(4) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text =  bean.rt
            }
        }
    }


}
