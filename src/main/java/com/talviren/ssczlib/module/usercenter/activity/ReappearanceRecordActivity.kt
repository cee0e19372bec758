/*
 * Shows one day's rebate log as a paged list, with a header row and a bold sum row laid out above
 * and below it. The refresh view's listener is the only place that calls loadData: a refresh
 * reloads from page 1, and load-more fetches the next page. The date picker and the search button
 * only store the chosen day and set isRefreshing to ask for a reload. mPageBean, mData and
 * mCurrentSelectorDay are shared state that both the click handlers and the network callback read
 * and change.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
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
import com.talviren.ssczlib.entity.ReappearanceRecordReq
import com.talviren.ssczlib.entity.ReappearanceRecordResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.ReappearanceRecordAdapter
import kotlinx.android.synthetic.main.s_activity_reappearance_record.*
import java.util.concurrent.TimeUnit

/**
 *
 *  返水记录
 * @property mAdapter ReappearanceRecordAdapter
 * @property mData MutableList<ReappearanceRecordResp.RebateLogBean.HeaderBean>
 * @property mCurrentSelectorDay String
 * @property mPageBean PageBean
 */
class ReappearanceRecordActivity : BaseActivity() {

    /**
     * Assigned in initUi before the load listener is set, because onHandlerSuccess calls
     * notifyDataSetChanged on it.
     */
    private lateinit var mAdapter: ReappearanceRecordAdapter
    /**
     * The adapter receives this same list, so rows are changed here in place and the list is never
     * replaced.
     */
    private val mData = mutableListOf<ReappearanceRecordResp.RebateLogBean.HeaderBean>()

    /**
     * Holds only the date part, in yyyy-MM-dd form, and every request sends it.
     */
    var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")

    /**
     * Page number 1 and page size 20. The size of 20 must match the literal checked in
     * onHandlerSuccess.
     */
    private val mPageBean = PageBean(1, 20)
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReappearanceRecordActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_reappearance_record)
        initUi()
    }

    private fun initUi() {

        tvSelectDay.text = mCurrentSelectorDay

        topLayout.setBackgroundResource(R.color.windowBg)
        sumLayout.setBackgroundResource(R.color.windowBg)

        crvContent.setEmptyView("暂无返水记录")
        mAdapter = ReappearanceRecordAdapter(this, mData)
        crvContent.setAdapter(mAdapter)
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })
        // Asks for the first load as soon as the screen opens.
        crvContent.isRefreshing = true


        tvSelectDay.click {

            val current = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")

            // Days can be picked from 2017-01-01 up to the time the picker is opened.
            val picker = CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
                override fun handle(time: String) { // 回调接口，获得选中的时间

                    // The picker returns "yyyy-MM-dd HH:mm", so splitting on the space keeps only
                    // the date. For example, "2018-03-05 00:00" becomes "2018-03-05".
                    mCurrentSelectorDay = time.split(" ")[0]

                    tvSelectDay.text = mCurrentSelectorDay

                    crvContent.isRefreshing = true

                }
            }, "2017-01-01 00:00", current)
            picker.showSpecificTime(false) // 不显示时和分
            picker.setIsLoop(false) // 不允许循环滚动
            picker.show(mCurrentSelectorDay)

        }


        // throttleFirst lets the first tap through, then ignores any further taps for the next two
        // seconds.
        val disposable = RxView
                .clicks(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    crvContent.isRefreshing = true
                }

        // Registers the subscription so the base activity manages its disposal.
        addToManaged(disposable)




    }

    private fun loadData(isRefresh: Boolean) {

        // Only a refresh asks for page 1. Load-more keeps the page number that the last success
        // set.
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration

        HttpHelper.create(UserCenterApi::class.java)
                .loadReappearanceRecord(ReappearanceRecordReq(pageBean, mCurrentSelectorDay))
                .compose(RxSchedulers.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ReappearanceRecordResp>() {
                    override fun onHandlerSuccess(value: ReappearanceRecordResp) {
                        if (generation != mRefreshGeneration) return
                        // Moves to the next page after a success. For example, a refresh asks for
                        // page 1 and leaves page set to 2, so the next load-more asks for page 2.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1

                        if (isRefresh) mData.clear()

                        // A refresh clears the list first, while load-more adds the new rows after
                        // the existing ones.
                        mData.addAll(value.rebateLog.dataList)

                        //加载更多状态处理
                        if (value.rebateLog.dataList.size < 20) {
                            crvContent.onNoMore()
                        } else {
                            crvContent.onLoadingMore()
                        }


                        if (value.rebateLog.header != null) {
                            initHeard(value.rebateLog.header)
                        }

                        if (value.rebateLog.sum != null) {
                            initSum(value.rebateLog.sum)
                        }

                        mAdapter.notifyDataSetChanged()


                    }

                    // Ends the refresh view's loading state once the request has finished.
                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        crvContent.complete()
                    }
                })
    }


    /**
     * Fills the first four children of topLayout, in order, with order_sn, money, remark and rt.
     * All four children must be TextViews, or the casts fail.
     */
    private fun initHeard(header: ReappearanceRecordResp.RebateLogBean.HeaderBean) {
        val topLayout = findViewById<ViewGroup>(R.id.topLayout)
        val first = topLayout.getChildAt(0) as TextView
        first.text = header.order_sn
        val second = topLayout.getChildAt(1) as TextView
        second.text = header.money
        val third = topLayout.getChildAt(2) as TextView
        third.text = header.remark
        val last = topLayout.getChildAt(3) as TextView
        last.text = header.rt

    }


    /**
     * Uses the same layout of four fields as initHeard, on sumLayout, and also sets every cell to
     * bold so the totals row stands out.
     */
    private fun initSum(header: ReappearanceRecordResp.RebateLogBean.HeaderBean) {

        val sumLayout = findViewById<ViewGroup>(R.id.sumLayout)
        val first = sumLayout.getChildAt(0) as TextView
        first.typeface = Typeface.DEFAULT_BOLD
        first.text = header.order_sn
        val second = sumLayout.getChildAt(1) as TextView
        second.typeface = Typeface.DEFAULT_BOLD
        second.text = header.money
        val third = sumLayout.getChildAt(2) as TextView
        third.typeface = Typeface.DEFAULT_BOLD
        third.text = header.remark
        val last = sumLayout.getChildAt(3) as TextView
        last.typeface = Typeface.DEFAULT_BOLD
        last.text = header.rt

    }

}
