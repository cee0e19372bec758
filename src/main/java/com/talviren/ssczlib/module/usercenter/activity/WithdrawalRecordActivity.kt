/*
 * Shows a paged list of withdrawal records for one chosen day, with a header row and a totals row
 * above it. A refresh resets the page to 1 and requests records for mCurrentSelectorDay, and a
 * load-more continues from the page left by the last success. Refreshes come from the initial
 * setRefreshing call, from the date picker or from the search button. Each successful response
 * adds rows to mData, which the adapter shares, and advances the page. It also fills the header
 * and totals rows when the response carries them.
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
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.entity.WithdrawalRecordReq
import com.talviren.ssczlib.entity.WithdrawalRecordResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.WithdrawalRecordAdapter

import kotlinx.android.synthetic.main.s_activity_withdrawal_record.*

import java.util.concurrent.TimeUnit

//提款记录

class WithdrawalRecordActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    private val mData = ArrayList<WithdrawalRecordResp.WithdrawLogBean.HeaderBean>()
    private lateinit var mAdapter: WithdrawalRecordAdapter
    /**选中的日期*/
    var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")

    /**
     * The page starts at 1 with a size of 20, and the end-of-list test in loadData compares
     * against the literal 20.
     */
    private val mPageBean = PageBean(1, 20)
    private var mRequestId = 0
    private var mLoadedDay = mCurrentSelectorDay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_withdrawal_record)
        initUi()
    }

    private fun initUi() {
        tvSelectDay.text = mCurrentSelectorDay//设置当前日期
        topLayout.setBackgroundResource(R.color.windowBg)
        sumLayout.setBackgroundResource(R.color.windowBg)
        crvContent.setEmptyView("暂无提款记录")
        mAdapter = WithdrawalRecordAdapter(this, mData)
        crvContent.setAdapter(mAdapter)
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })
        crvContent.setRefreshing(true)

        tvSelectDay.click {
            //时间选择器
            val currentDay = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
                override fun handle(time: String) { // 回调接口
                    // The picker hands back date and time; only the text before the first space,
                    // the day part, is kept because records are filtered by day.
                    mCurrentSelectorDay = time.split(" ")[0]
                    tvSelectDay.text = mCurrentSelectorDay
                    crvContent.setRefreshing(true)
                }
            }, "2017-01-01 00:00", currentDay)
                    .showSpecificTime(false) // 不显示时和分
                    .setIsLoop(false) // 不允许循环滚动
                    .show(mCurrentSelectorDay)
        }

        // throttleFirst drops taps for 2 seconds after an accepted one, so rapid taps do not stack
        // several refresh requests.
        addToManaged(RxView.clicks(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe({
                    crvContent.setRefreshing(true)

                }))
    }

    private fun loadData(isRefresh: Boolean) {
        // Only a refresh asks for page 1 of the selected day, and a load-more requests the day
        // and page that the last success left.
        val requestId = if (isRefresh) ++mRequestId else mRequestId
        val day = if (isRefresh) mCurrentSelectorDay else mLoadedDay
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        HttpHelper.create(UserCenterApi::class.java)
                .loadWithdrawalRecord(WithdrawalRecordReq(pageBean, day))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<WithdrawalRecordResp>() {
                    override fun onHandlerSuccess(value: WithdrawalRecordResp) {
                        // The page advances only on success, so a failed load-more asks for the
                        // same page again; after a refresh loads page 1, the next load-more
                        // requests page 2.
                        if (requestId != mRequestId) return
                        if (isRefresh) mPageBean.page = 1
                        mPageBean.page++
                        if (isRefresh) {
                            mData.clear()
                            mLoadedDay = day
                        }
                        mData.addAll(value.withdrawLog.dataList)
                        // A response with fewer than 20 rows, including an empty one, ends paging;
                        // exactly 20 keeps load-more enabled, and the following request then
                        // returns fewer.
                        if (value.withdrawLog.dataList.size < 20)
                            crvContent.onNoMore()
                        else
                            crvContent.onLoadingMore()
                        // Header and totals are optional, and when one is null its row keeps
                        // whatever text it showed before.
                        if (value.withdrawLog.header != null) initHeard(value.withdrawLog.header)
                        if (value.withdrawLog.sum != null) initSum(value.withdrawLog.sum)
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        if (requestId == mRequestId) crvContent.complete()
                    }
                })
    }

    /**
     * topLayout needs at least five children, all TextViews, which are filled in column order
     * order_sn, money, status, remark, rt; a missing child or another view type makes the cast
     * throw.
     */
    private fun initHeard(bean: WithdrawalRecordResp.WithdrawLogBean.HeaderBean) {
        with(topLayout) {
            (getChildAt(0) as TextView).text = bean.order_sn
            (getChildAt(1) as TextView).text = bean.money
            (getChildAt(2) as TextView).text = bean.status
            (getChildAt(3) as TextView).text = bean.remark
            (getChildAt(4) as TextView).text = bean.rt
        }
    }

    /**
     * Totals use the same bean type and the same five-column order as the header, shown in bold.
     */
    private fun initSum(bean: WithdrawalRecordResp.WithdrawLogBean.HeaderBean) {
        with(sumLayout) {
            (getChildAt(0) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.order_sn
            }
            (getChildAt(1) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.money
            }
            (getChildAt(2) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.status
            }
            (getChildAt(3) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.remark
            }
            (getChildAt(4) as TextView).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = bean.rt
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, so it always opens on the current date.
         */
        fun start(context: Context) =
                context.startActivity(Intent(context, WithdrawalRecordActivity::class.java))
    }
}
