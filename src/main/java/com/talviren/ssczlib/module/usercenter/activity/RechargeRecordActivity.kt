/*
 * Shows a paged list of recharge records for one chosen day, with a header row and a totals row
 * above the list. Loading starts only from the refresh view's callbacks: onRefresh reloads from
 * page 1, and onLoadMore asks for the next page. The date picker and the search button only put
 * the view back into refreshing. The page counter and the selected day are shared state, read by
 * every request and changed by the picker and by each successful response.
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
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.entity.RechargeRecordReq
import com.talviren.ssczlib.entity.RechargeRecordResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.RechargeRecordAdapter
import com.talviren.commonlib.http.RxSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.s_activity_recharge_record.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RechargeRecordActivity : BaseActivity() {
    private lateinit var mAdapter: RechargeRecordAdapter
    /**
     * Backing list shared with the adapter. Rows are cleared or appended in place, so the adapter
     * keeps the same instance and only needs notifyDataSetChanged.
     */
    private val mData = ArrayList<RechargeRecordResp.PayLogBean.HeaderBean>()
    /**
     * Day sent with every request, as yyyy-MM-dd. It starts at today and is replaced by the date
     * part of the picker's result.
     */
    private var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    /**
     * Page 1 with a size of 20. The page number advances after each successful response, so the
     * next load-more asks for the following page.
     */
    private val mPageBean = PageBean(1, 20)
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeRecordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_recharge_record)
        initUi()
    }

    private fun initUi() {
        val tvSelect = findViewById<TextView>(R.id.tvSelectDay)
        tvSelect.text = mCurrentSelectorDay
        topLayout.setBackgroundResource(R.color.windowBg)
        sumLayout.setBackgroundResource(R.color.windowBg)

        crvContent.setEmptyView("暂无充值记录")
        mAdapter = RechargeRecordAdapter(this, mData)
        crvContent.setAdapter(mAdapter)

        // onRefresh resets the page and replaces the rows, while onLoadMore keeps the counter and
        // appends.
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })
        // Starts the first load through the same refreshing path that the picker and search use.
        crvContent.isRefreshing = true

        tvSelect.click {
            val date = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // Dates can be picked from 2017-01-01 00:00 up to the current time, with the time part
            // hidden.
            CustomDatePicker(
                    this@RechargeRecordActivity,
                    object : CustomDatePicker.ResultHandler {//日期选择后的回调
                        override fun handle(it: String) {
                            // The picker result includes a time, and splitting on the space keeps
                            // the date, e.g. "2018-05-03 14:20" becomes "2018-05-03".
                            mCurrentSelectorDay = it.split(" ")[0]
                            tvSelect.text = mCurrentSelectorDay
                            crvContent.isRefreshing = true
                        }
                    }, "2017-01-01 00:00", date
                    ).showSpecificTime(false).setIsLoop(false).show(mCurrentSelectorDay)
        }
        // throttleFirst keeps only the first tap in each 2-second window, so fast repeated taps
        // trigger one refresh. addToManaged holds the subscription.
        val disposable = RxView.clicks(findViewById(R.id.btnSearch))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(Consumer {
                    crvContent.isRefreshing = true
                })
        addToManaged(disposable)

    }

    private fun loadData(isRefresh: Boolean) {
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        HttpHelper.create(UserCenterApi::class.java).loadRechargeRecord(RechargeRecordReq(pageBean, mCurrentSelectorDay))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<RechargeRecordResp>() {
                    override fun onHandlerSuccess(value: RechargeRecordResp) {
                        if (generation != mRefreshGeneration) return
                        // Advances on every success, whether refresh or load-more: a refresh
                        // leaves page at 2 for the next load-more.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1
                        if (isRefresh) {
                            mData.clear()
                        }
                        mData.addAll(value.payLog.dataList)
                        // Fewer rows than the page size marks the last page. For example, 20 rows
                        // keeps load-more on, while 7 rows or an empty list ends it.
                        if (value.payLog.dataList.size < 20) {
                            crvContent.onNoMore()
                        } else {
                            crvContent.onLoadingMore()
                        }

                        // The header and totals are redrawn only when present, and otherwise keep
                        // their earlier text.
                        if (value.payLog.header != null) {
                            initHeard(value.payLog.header)
                        }
                        if (value.payLog.sum != null) {
                            initSum(value.payLog.sum)
                        }

                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        // Ends the refresh or load indicator once the request finishes.
                        crvContent.complete()
                    }
                })
    }

    private fun initHeard(bean: RechargeRecordResp.PayLogBean.HeaderBean) {
        // Fills the first five children of topLayout by position: order_sn, money, channel,
        // status, rt. The layout must keep these as TextViews in this order, or the casts fail.
        val parent = topLayout
        (parent.getChildAt(0) as TextView).text = bean.order_sn
        (parent.getChildAt(1) as TextView).text = bean.money
        (parent.getChildAt(2) as TextView).text = bean.channel
        (parent.getChildAt(3) as TextView).text = bean.status
        (parent.getChildAt(4) as TextView).text = bean.rt
    }

    private fun initSum(bean: RechargeRecordResp.PayLogBean.HeaderBean) {
        // Same positional layout as the header, applied to sumLayout with bold text. The totals
        // arrive in the same bean type as the header.
        val parent = sumLayout
        val orderSnTv = parent.getChildAt(0) as TextView
        orderSnTv.setTypeface(Typeface.DEFAULT_BOLD)
        orderSnTv.text = bean.order_sn

        val moneyTv = parent.getChildAt(1) as TextView
        moneyTv.setTypeface(Typeface.DEFAULT_BOLD)
        moneyTv.text = bean.money

        val channelTv = parent.getChildAt(2) as TextView
        channelTv.setTypeface(Typeface.DEFAULT_BOLD)
        channelTv.text = bean.channel

        val statusTv = parent.getChildAt(3) as TextView
        statusTv.setTypeface(Typeface.DEFAULT_BOLD)
        statusTv.text = bean.status

        val rtTv = parent.getChildAt(4) as TextView
        rtTv.setTypeface(Typeface.DEFAULT_BOLD)
        rtTv.text = bean.rt
    }

}
