/*
 * Shows a paged list of bet records for one chosen day and one chosen game, with a header row
 * above the list and a bold totals row below it. Every reload starts by setting
 * `crvContent.isRefreshing`, and the refresh view's listener then calls `loadData`. A refresh
 * resets the page and replaces `mData`, while load-more appends the next page. The game list is
 * fetched once at start-up. It fills `mTicketTypeList` and builds the game-picker popup. After
 * that, picking a game, picking a date or pressing search each just set refreshing again. Each
 * response's day count updates `mSelectorRange`, which bounds how far back the date picker
 * reaches.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.PopupWindow
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.screenHeight
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.datepicker.CustomDatePicker
import com.talviren.commonlib.weight.recycleview.RvItemClickSupport
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.LotteryHistoryApi
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.BettingRecordReq
import com.talviren.ssczlib.entity.BettingRecordResp
import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.BettingRecordAdapter
import com.talviren.ssczlib.module.usercenter.adapter.BettingRecordTicketTypeAdapter

import kotlinx.android.synthetic.main.s_activity_betting_record.*

import java.util.concurrent.TimeUnit

class BettingRecordActivity : BaseActivity() {


    /**
     * Rows shown by `mAdapter`. The adapter is handed this same list, so changing it and then
     * calling `notifyDataSetChanged` updates the screen.
     */
    private val mData = ArrayList<BettingRecordResp.BetLogBean.HeaderBean>()

    private lateinit var mAdapter: BettingRecordAdapter

    private lateinit var mPop: PopupWindow

    /**
     * How many days back the date picker allows. It stays 5 until a response supplies `days`. With
     * 5, the oldest selectable moment is today minus 4 days.
     */
    var mSelectorRange = 5
    /**
     *
     * 枚举所有的彩票类型
     */
    private val mTicketTypeList = ArrayList<GameCategoryResponse.CategoryBean.GamesBean>()

    /**
     * Date in yyyy-MM-dd form sent with every request. It starts as today and is changed only by
     * the date picker.
     */
    var mCurrentSelectorDay = DateUtils.getCurrentDateTime("yyyy-MM-dd")

    /**
     * 通过游戏id 加载数据
     */
    private var mCurrentGameId: String? = null
    private val mApi = HttpHelper.create(UserCenterApi::class.java)
    /**
     * Page 1 with size 20. The page number advances after each successful load, and `loadData`
     * treats fewer than 20 rows as the last page.
     */
    private val mPageBean = PageBean(1, 20)
    /**
     * Counts refreshes; a response from an earlier refresh generation is not applied.
     */
    private var mRefreshGeneration = 0
    /**
     * Assigned only in `initPopWindow`, after the game list arrives. `onHandlerSuccess` builds the
     * popup before notifying this adapter, so it is initialized by then.
     */
    private lateinit var mTicketAdapter: BettingRecordTicketTypeAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_betting_record)
        initUi()
    }

    private fun initUi() {
        tvSelectDay.text = mCurrentSelectorDay
        topLayout.setBackgroundResource(R.color.windowBg)
        sumLayout.setBackgroundResource(R.color.windowBg)
        crvContent!!.setEmptyView("暂无投注记录")
        mAdapter = BettingRecordAdapter(this, mData)
        crvContent!!.setAdapter(mAdapter)
        crvContent!!.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadData(true)
            }

            override fun onLoadMore() {
                loadData(false)
            }
        })
        // When the screen is opened through `start(context)` with no extras, the default name is
        // shown and `mCurrentGameId` stays null.
        val name = intent?.extras?.getString(
                EXTRA_NAME) ?: "北京赛车"
        tvTicketType.text = name
        mCurrentGameId = intent?.extras?.getString(EXTRA_GAME)
        // Starts the first load. Outside the load listener, no code calls `loadData` directly;
        // every reload goes through the refreshing state.
        crvContent.isRefreshing = true
        HttpHelper.create(LotteryHistoryApi::class.java).loadLotteryTitle()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<GameCategoryResponse>() {
                    override fun onHandlerSuccess(value: GameCategoryResponse) {
                        val categories = value.categories
                        if (categories != null && categories.isNotEmpty()) {
                            for (category in categories) {
                                // Flattens the games of all categories into one list, ordered by
                                // category and then by game.
                                mTicketTypeList.addAll(category.games)
                            }
                        }
                        // The popup and its adapter are created here, so they exist only once the
                        // game list has loaded.
                        initPopWindow()
                        mTicketAdapter.notifyDataSetChanged()
                    }
                })
        tvSelectDay.click {
            val currentDay = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm")
            // Both bounds use the format the picker expects. For example, with `mSelectorRange` 5
            // the call is `getDateOfDay(-4)`, so the picker spans four days ago to now.
            val oldDay = DateUtils.getDateOfDay(-(mSelectorRange - 1), "yyyy-MM-dd HH:mm")
            val customDatePicker = CustomDatePicker(this@BettingRecordActivity, CustomDatePicker.ResultHandler { time ->
                mCurrentSelectorDay = time.split(" ")[0]
                tvSelectDay.text = mCurrentSelectorDay
                crvContent.isRefreshing = true
            }, oldDay, currentDay)
            customDatePicker.showSpecificTime(false)
            customDatePicker.setIsLoop(false)
            customDatePicker.show(mCurrentSelectorDay)
        }
        // `throttleFirst` ignores further search clicks for 2 seconds after an accepted one. The
        // subscription is handed to `addToManaged`.
        addToManaged(RxView.clicks(btnSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            crvContent.isRefreshing = true
        })
        tvTicketType.click {
            // `mPop` is lateinit and set only after the game list loads. This check keeps
            // `showPopWindow` from running before then.
            if (mTicketTypeList.isNotEmpty()) {
                showPopWindow()
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        if (isRefresh) mRefreshGeneration++
        val generation = mRefreshGeneration
        // The request reads page 1 on refresh or the shared `mPageBean` otherwise, the selected date
        // and the game id. The game id is null if no game was passed in or picked.
        mApi.loadBettingRecord(BettingRecordReq(pageBean, mCurrentSelectorDay, mCurrentGameId))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BettingRecordResp>() {
                    override fun onHandlerSuccess(value: BettingRecordResp) {
                        if (generation != mRefreshGeneration) return
                        // The page advances only on success, so a failed load-more asks for the
                        // same page again. After a refresh the next page is 2.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1
                        if (isRefresh) {
                            mData.clear()
                        }
                        val betLog = value.betLog
                        mData.addAll(betLog.dataList)
                        // A short page marks the end. For example, 13 rows calls `onNoMore`, while
                        // exactly 20 rows allows another load, and that load returns fewer rows.
                        if (betLog.dataList.size < 20) {
                            crvContent!!.onNoMore()
                        } else {
                            crvContent!!.onLoadingMore()
                        }
                        if (betLog.header != null) {
                            initHeard(betLog.header)
                        }
                        if (betLog.sum != null) {
                            initSum(betLog.sum)
                        }
                        // The day range is reset from every response, so the next date-picker
                        // opening uses the server's value.
                        setSelectorRange(betLog.days)
                        mAdapter.notifyDataSetChanged()
                    }

                    // Ends the refresh or load-more indicator on the list view.
                    override fun onFinal() {
                        if (generation != mRefreshGeneration) return
                        crvContent.complete()
                    }
                })
    }

    private fun initPopWindow() {
        val rv = RecyclerView(this)
        mTicketAdapter = BettingRecordTicketTypeAdapter(this, mTicketTypeList)
        rv.adapter = mTicketAdapter
        rv.layoutManager = LinearLayoutManager(this)
        // The popup takes the width of `tvTicketType` at the moment it is built and half the
        // screen height. The final `true` makes it focusable.
        mPop = PopupWindow(rv, tvTicketType.width, screenHeight() / 2, true)
        mPop.setBackgroundDrawable(ContextCompat.getDrawable(this,
                R.drawable.shape_rec_r3_gray_white))
        mPop.isFocusable = true // 设置允许获取焦点
        mPop.isOutsideTouchable = true // 设置允许在外点击消失
        // `position` indexes `mTicketTypeList`, the same list the popup adapter shows. Choosing a
        // game closes the popup and reloads from page 1.
        RvItemClickSupport.addTo(rv).setOnItemClickListener { _, _, position ->
            mCurrentGameId = mTicketTypeList[position].game
            tvTicketType.text = mTicketTypeList[position].name
            mPop.dismiss()
            crvContent.isRefreshing = true
        }
    }

    private fun showPopWindow() {
        // Prevents showing a popup that is already open.
        if (!mPop.isShowing) {
            mPop.showAsDropDown(tvTicketType, 0, 5)
        }
    }

    /**
     * Assumes `topLayout` has at least seven `TextView` children in this exact column order. A
     * different layout fails on the casts.
     */
    private fun initHeard(bean: BettingRecordResp.BetLogBean.HeaderBean) {
        val parent = topLayout
        (parent.getChildAt(0) as TextView).text = bean.period
        (parent.getChildAt(1) as TextView).text = bean.item
        (parent.getChildAt(2) as TextView).text = bean.money
        (parent.getChildAt(3) as TextView).text = bean.rate
        (parent.getChildAt(4) as TextView).text = bean.hit
        (parent.getChildAt(5) as TextView).text = bean.hit_money
        (parent.getChildAt(6) as TextView).text = bean.rt
    }

    /**
     * Uses the same seven-column layout rule as `initHeard`, applied to `sumLayout`. The first
     * cell holds a fixed label, and every cell is set bold.
     */
    private fun initSum(bean: BettingRecordResp.BetLogBean.HeaderBean) {
        val parent = sumLayout
        with(parent.getChildAt(0) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = "总计"
        }
        with(parent.getChildAt(1) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.item
        }
        with(parent.getChildAt(2) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.money
        }
        with(parent.getChildAt(3) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.rate
        }
        with(parent.getChildAt(4) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.hit
        }
        with(parent.getChildAt(5) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.hit_money
        }
        with(parent.getChildAt(6) as TextView) {
            typeface = Typeface.DEFAULT_BOLD
            text = bean.rt
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectorRange(range: Int) {
        // A negative range falls back to 5. Zero or a positive value is kept as given.
        mSelectorRange = if (range < 0) 5 else range
        tvSelectorRange.text = "请选择要查看的游戏\n只显示最近${mSelectorRange}天的注单"
    }

    companion object {
        private const val EXTRA_NAME = "name"
        /**
         * Intent key for the game id, which becomes `mCurrentGameId`.
         */
        private const val EXTRA_GAME = "type"
        /**
         * Opens the screen without extras, so the default game name is shown and the game id stays
         * null.
         */
        fun start(context: Context) {
            val intent = Intent(context, BettingRecordActivity::class.java)
            context.startActivity(intent)
        }

        fun start(context: Context, game: String, name: String) {
            val intent = Intent(context, BettingRecordActivity::class.java)
            intent.putExtra(EXTRA_GAME, game)
            intent.putExtra(EXTRA_NAME, name)
            context.startActivity(intent)
        }
    }
}
