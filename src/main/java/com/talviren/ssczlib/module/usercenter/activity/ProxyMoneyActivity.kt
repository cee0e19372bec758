/*
 * Shows paged agent money records for an optional user id and date range, with a header row and a
 * bold totals row above the list. `onCreate` calls `initUi`, which sets both dates to today,
 * attaches the adapter and load listener, and starts a refresh. Refresh and load-more both go
 * through `loadData`. It builds a request from the shared `mPageBean`, `mStartTime`, `mEndTime`
 * and the `etUid` text. On success it appends rows to `mData` and fills `topLayout` and
 * `sumLayout`. The search button only re-triggers the refresh, so every query takes the same path
 * through the listener.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.entity.ProxyMoneyReq
import com.talviren.ssczlib.entity.ProxyMoneyResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.ProxyMoneyAdapter

import kotlinx.android.synthetic.main.s_activity_proxy_money.*

import java.util.concurrent.TimeUnit

class ProxyMoneyActivity : BaseActivity() {

    private lateinit var mAdapter: ProxyMoneyAdapter
    /**
     * Backing list handed to the adapter by reference; it is cleared only when a refresh succeeds,
     * so load-more pages accumulate.
     */
    private val mData = ArrayList<ProxyMoneyResp.ProxyBean.HeaderBean>()
    /**
     * Both dates default to today as yyyy-MM-dd, and the pickers later store only the date part.
     */
    private var mEndTime = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    private var mStartTime = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    private val mApi = HttpHelper.create(UserCenterApi::class.java)
    /**
     * Page number starts at 1 with size 20. For example, a refresh requests page 1 and leaves it
     * at 2, so the next load-more requests page 2.
     */
    private val mPageBean = PageBean(1, 20)
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProxyMoneyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_proxy_money)
        initUi()
    }

    private fun initUi() {
        tvEndTime.text = mEndTime
        tvStartTime.text = mStartTime
        topLayout.setBackgroundResource(R.color.windowBg)
        sumLayout.setBackgroundResource(R.color.windowBg)
        crvProxyMoneyContent.setEmptyView("暂无投注记录")
        mAdapter = ProxyMoneyAdapter(this, mData)
        crvProxyMoneyContent.setAdapter(mAdapter)
        crvProxyMoneyContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })
        // Neither this method nor the search handler calls `loadData` directly; the first load and
        // every search rely on `setRefreshing(true)`.
        crvProxyMoneyContent.setRefreshing(true)
        tvStartTime.click {
            val currentTime = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // The picker allows times from 2017-01-01 00:00 up to the current minute and opens at
            // the stored start date.
            CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
                override fun handle(time: String) {
                    // The picker result contains a time after a space, and only the text before
                    // the first space is kept, e.g. "2018-03-05 00:00" becomes "2018-03-05".
                    mStartTime = time.split(" ")[0]
                    tvStartTime.text = mStartTime
                }
            }, "2017-01-01 00:00", currentTime).showSpecificTime(false).setIsLoop(false).show(mStartTime)
        }
        tvEndTime.click {
            val currentTime = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // Same range and trimming as the start picker; the end date is not checked against the
            // start date here.
            CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
                override fun handle(time: String) {
                    mEndTime = time.split(" ")[0]
                    tvEndTime.text = mEndTime
                }
            }, "2017-01-01 00:00", currentTime).showSpecificTime(false).setIsLoop(false).show(mEndTime)
        }

        // `throttleFirst` ignores clicks within 2 seconds of an accepted one, which avoids
        // stacking refreshes; `addToManaged` holds the subscription.
        addToManaged(RxView.clicks(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Focus is cleared and the keyboard hidden before refreshing, so the query
                    // reads the user id text as it is when search is pressed.
                    etUid.clearFocus()
                    closeKeyboard(btnSearch)
                    crvProxyMoneyContent.setRefreshing(true)
                })
    }

    private fun loadData(isRefresh: Boolean) {
        // Only a refresh asks for page 1; load-more keeps the counter left by the previous
        // success.
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        // An empty field is sent as an empty user id.
        val userId = etUid.text.toString()
        mApi.loadProxyMoneyRecord(ProxyMoneyReq(pageBean, userId, mStartTime, mEndTime))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProxyMoneyResp>() {
                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        crvProxyMoneyContent.complete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        crvProxyMoneyContent.onError()
                    }

                    override fun onHandlerSuccess(value: ProxyMoneyResp) {
                        if (generation != mRefreshGeneration) return
                        // The counter advances only on success, so a failed load-more retries the
                        // same page.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1
                        if (isRefresh) {
                            mData.clear()
                        }
                        mData.addAll(value.proxy.dataList)
                        // A page with fewer rows than the page size of 20 is treated as the last,
                        // e.g. 13 rows calls `onNoMore`.
                        if (value.proxy.dataList.size < 20) {
                            crvProxyMoneyContent.onNoMore()
                        } else {
                            crvProxyMoneyContent.onLoadingMore()
                        }
                        // Header and totals are replaced only when present; otherwise the previous
                        // values stay on screen.
                        if (value.proxy.header != null) {
                            initHeard(value.proxy.header)
                        }
                        if (value.proxy.sum != null) {
                            initSum(value.proxy.sum)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Assumes `topLayout` has at least five `TextView` children ordered userid, paymoney,
     * betmoney, hitmoney, summoney; any other child type fails the cast.
     */
    private fun initHeard(h: ProxyMoneyResp.ProxyBean.HeaderBean) {
        topLayout.run {
            (getChildAt(0) as TextView).text = h.userid
            (getChildAt(1) as TextView).text = h.paymoney
            (getChildAt(2) as TextView).text = h.betmoney
            (getChildAt(3) as TextView).text = h.hitmoney
            (getChildAt(4) as TextView).text = h.summoney
        }
    }

    /**
     * Same child order as the header row, with every cell made bold.
     */
    private fun initSum(h: ProxyMoneyResp.ProxyBean.HeaderBean) {
        sumLayout.run {
            (getChildAt(0) as TextView).run {
                typeface = Typeface.DEFAULT_BOLD
                text = h.userid
            }
            (getChildAt(1) as TextView).run {
                typeface = Typeface.DEFAULT_BOLD
                text = h.paymoney
            }
            (getChildAt(2) as TextView).run {
                typeface = Typeface.DEFAULT_BOLD
                text = h.betmoney
            }
            (getChildAt(3) as TextView).run {
                typeface = Typeface.DEFAULT_BOLD
                text = h.hitmoney
            }
            (getChildAt(4) as TextView).run {
                typeface = Typeface.DEFAULT_BOLD
                text = h.summoney
            }
        }
    }
}
