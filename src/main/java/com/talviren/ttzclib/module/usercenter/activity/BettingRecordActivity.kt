/*
 * Shows a paged list of betting records filtered by one day and one ticket type, along with the
 * betting and winning totals for that filter. The chosen day and ticket id are kept in
 * mCurrentSelectorDay and mCurrentTicketId, and loadData reads both. The date picker, the search
 * button and the ticket popup only change those filters and set crvContent.isRefreshing to true.
 * loadData is started only from the refresh view's onRefresh and onLoadMore callbacks. The ticket
 * type list is fetched once at creation, and the popup is built only after it arrives.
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
import com.talviren.ttzclib.entity.usercenter.BettingRecordResp
import com.talviren.ttzclib.entity.usercenter.TicketType
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.usercenter.adapter.BettingRecordAdapter
import com.talviren.ttzclib.module.usercenter.adapter.BettingRecordTicketTypeAdapter

import kotlinx.android.synthetic.main.activity_betting_record.*

import java.util.concurrent.TimeUnit

class BettingRecordActivity : BaseActivity() {
    private val mData = arrayListOf<BettingRecordResp.ListBean>()
    private val mTicketTypeList = arrayListOf<TicketType>()
    private lateinit var mAdapter: BettingRecordAdapter
    /**
     * Day filter in yyyy-MM-dd form, sent with each record request; it starts as today and is
     * replaced by the date picker.
     */
    var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")
    private lateinit var mPop: PopupWindow
    private lateinit var mTicketAdapter: BettingRecordTicketTypeAdapter
    /**
     * Set in initUi from the extra, or "0" when there is none, which matches the id of the "全部彩种"
     * entry added at the head of the ticket list.
     */
    private var mCurrentTicketId: String = ""

    private val mApi = HttpHelper.create(UserCenterApi::class.java)
    /**
     * Page to request next; refresh resets it to 1 and only a successful response advances it.
     */
    private var mCurrentPage = 1
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0

    companion object {
        private val EXTRA_TYPE = "type"
        private val EXTRA_NAME = "name"

        fun start(context: Context) {
            context.startActivity(Intent(context, BettingRecordActivity::class.java))
        }

        /**
         * The type and name extras become the starting ticket id and label in initUi.
         */
        fun start(context: Context, type: String, name: String) {
            context.startActivity(Intent(context, BettingRecordActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_NAME, name)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_betting_record)
        initUi()
    }

    private fun initUi() {
        tvSelectDay.text = mCurrentSelectorDay
        rootItem.setBackgroundResource(R.color.windowBg)
        crvContent.setEmptyView("暂无投注记录")
        mAdapter = BettingRecordAdapter(this, mData)
        crvContent.setAdapter(mAdapter)
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadData(false)
            }

            override fun onRefresh() {
                loadData(true)
            }
        })

        val name = intent?.extras?.getString(EXTRA_NAME) ?: "全部彩种"
        tvTicketType.text = name
        mCurrentTicketId = intent?.extras?.getString(EXTRA_TYPE) ?: "0"

        // Starts the first load with the filters set above.
        crvContent.isRefreshing = true

        // 加载彩种并初始化PopupWindow
        mApi.loadTicketType()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<TicketType>>() {
                    override fun onHandlerSuccess(value: ArrayList<TicketType>) {
                        // The "0" entry is put before the server list so the popup always offers a
                        // way back to all ticket types.
                        mTicketTypeList.add(TicketType("0", "全部彩种"))
                        mTicketTypeList.addAll(value)
                        // initPopWindow creates mTicketAdapter, so it must run before
                        // notifyDataSetChanged or the lateinit access would throw.
                        initPopWindow()
                        mTicketAdapter.notifyDataSetChanged()
                    }
                })

        tvSelectDay.click {
            val now = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            val maxDate = DateUtils.getDateOfDay(-4, "yyyy-MM-dd HH:mm")
            // The picker is limited to the range from getDateOfDay(-4) up to now, and it opens on
            // the current day filter.
            CustomDatePicker(this, CustomDatePicker.ResultHandler {
                // Only the text before the first space is kept, so a "yyyy-MM-dd HH:mm" result
                // becomes a plain day.
                mCurrentSelectorDay = it.split(" ")[0]
                tvSelectDay.text = mCurrentSelectorDay
                crvContent.isRefreshing = true
            }, maxDate, now)
                    .showSpecificTime(false)
                    .setIsLoop(false)
                    .show(mCurrentSelectorDay)
        }

        //查询
        RxView.clicks(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Because of throttleFirst, only the first tap starts a refresh, and further
                    // taps in the next two seconds are dropped.
                    crvContent.isRefreshing = true
                }

        tvTicketType.click {
            // mPop is assigned only in initPopWindow after the ticket types load, so this check
            // keeps an early tap from touching an uninitialized popup.
            if (mTicketTypeList.isNotEmpty()) {
                showPopWindow()
            }
        }
    }

    private fun loadData(refresh: Boolean) {
        val page = if (refresh) 1 else mCurrentPage
        if (refresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        mApi.loadBettingRecord(mCurrentTicketId, mCurrentSelectorDay, page, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BettingRecordResp>() {
                    override fun onHandlerSuccess(value: BettingRecordResp) {
                        if (generation != mRefreshGeneration) return
                        // Example: a refresh requests page 1, and success sets the page to 2,
                        // which the next load-more requests.
                        mCurrentPage = page + 1

                        if (refresh) {
                            mData.clear()
                        }
                        mData.addAll(value.list)
                        // A page of 20 rows matches the requested page size, so load-more stays
                        // on, while 7 rows marks the last page.
                        if (value.list.size < 20) {
                            crvContent.onNoMore()
                        } else {
                            crvContent.onLoadingMore()
                        }
                        mAdapter.notifyDataSetChanged()

                        // When the response has no sum, both totals show "0" rather than keeping
                        // the previous filter's values.
                        if (value.sum != null) {
                            tvCountBetting.text = value.sum.sumtouzhu
                            tvCountGold.text = value.sum.sumzhongjiang
                        } else {
                            tvCountBetting.text = "0"
                            tvCountGold.text = "0"
                        }
                    }

                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        // Ends the refresh view's loading state once the request finishes.
                        crvContent.complete()
                    }
                })
    }

    private fun initPopWindow() {
        val rv = RecyclerView(this)
        mTicketAdapter = BettingRecordTicketTypeAdapter(this, mTicketTypeList)
        rv.adapter = mTicketAdapter
        rv.layoutManager = LinearLayoutManager(this)

        // The popup is as wide as the ticket label and half the screen tall, and its fourth
        // argument makes it focusable.
        mPop = PopupWindow(rv, tvTicketType.width, screenHeight() / 2, true)
        //设置PopupWindow背景
        val drawable = ContextCompat.getDrawable(this, R.drawable.shape_rec_r3_gray_white)
        mPop.setBackgroundDrawable(drawable)
        //设置触摸可获取焦点
        mPop.isFocusable = true
        //设置点击外部消失
        mPop.isOutsideTouchable = true

        //设置条目点击监听
        RvItemClickSupport.addTo(rv).setOnItemClickListener(object : OnRvItemClickListener {
            override fun onItemClicked(parent: RecyclerView, child: View, position: Int) {
                // Position indexes mTicketTypeList directly because the adapter shows that same
                // list, so position 0 selects all types with id "0".
                mCurrentTicketId = mTicketTypeList[position].id
                tvTicketType.text = mTicketTypeList[position].title
                mPop.dismiss()
                crvContent.isRefreshing = true
            }
        })
    }

    private fun showPopWindow() {
        // Skipped when the popup is already open, so repeated taps do not show it again.
        if (!mPop.isShowing) {
            // Drops the popup just under the label, shifted down by 5 pixels.
            mPop.showAsDropDown(tvTicketType, 0, 5)
        }
    }
}
