/*
 * Shows a paged list of lottery draw results, filtered by a game chosen in a left picker and a
 * date chosen in a right picker. On view creation the list is wired up and today's date is preset,
 * then the game categories are fetched. Their arrival builds the left picker and starts a refresh,
 * which pages history through loadHistory. Each history reply supplies the dates for the right
 * picker. mCurrentTicketId, mCurrentSelectorTime and mPageBean hold the filter and paging state
 * shared by every request.
 */
package com.talviren.ssczlib.module.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.recycleview.LinearItemDecoration
import com.talviren.commonlib.weight.recycleview.multitype.MultiType
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeAdapter
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.LotteryHistoryApi
import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.LotteryHistoryReq
import com.talviren.ssczlib.entity.LotteryHistoryResp
import com.talviren.ssczlib.entity.LotteryType
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.module.homepage.holder.LotteryTypeFactory

import kotlinx.android.synthetic.main.s_fragment_lattery_history.*

class LotteryHistoryFragment : BaseFragment() {

    // Rows backing mAdapter. A refresh replaces them and a load-more appends to them, and each
    // change is followed by the matching adapter notify call.
    private val mDataList = arrayListOf<MultiType>()
    private lateinit var mAdapter: MultiTypeAdapter
    private val mApi: LotteryHistoryApi by lazy { LotteryHistoryApiFactory.create() }
    // Null until the categories arrive. onRefresh uses this null check to decide whether to retry
    // the category fetch instead of loading history.
    private var mLeftPicker: OptionsPickerView<String>? = null
    // Built on the first history reply that carries dates and reused afterwards, so tapping the
    // date before then does nothing.
    private var mRightPicker: OptionsPickerView<String>? = null
    // Page for the next load-more. Only the page field is advanced, and the size stays 20, which
    // is also the row count used to decide whether more pages exist.
    private val mPageBean = PageBean(1, 20)
    // Game id sent with each history request. It starts from the activity's extra_type, or empty
    // when absent, and is replaced by setLeftTv.
    private var mCurrentTicketId: String = ""
    // Date sent with each history request, set only through setRightTv, first to today as
    // yyyy-MM-dd.
    private var mCurrentSelectorTime: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_lattery_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initHead so the category reply can preselect the matching game.
        mCurrentTicketId = activity?.intent?.getStringExtra("extra_type") ?: ""
        initUI()
        initHead()
    }

    private fun initHead() {
        // Categories load first because the left picker and the game id both come from them; the
        // first history load starts only after they succeed.
        mApi.loadLotteryTitle()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<GameCategoryResponse>() {
                    override fun onHandlerSuccess(value: GameCategoryResponse) {
                        initLeftPopWindow(value)
                        // The pickers use the same call to request a reload; with mLeftPicker now
                        // set, onRefresh goes to loadHistory(true).
                        crvContent.setRefreshing(true)
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        super.onHandlerError(code, msg)
                        crvContent.setErrorView()
                        crvContent.complete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        crvContent.setErrorView()
                        crvContent.onError()
                        crvContent.complete()
                    }
                })
    }

    private fun initUI() {
        mAdapter = MultiTypeAdapter(mDataList, LotteryTypeFactory())
        crvContent.setAdapter(mAdapter)
        crvContent.setEmptyView("暂无开奖记录")
        val linearItemDecoration = LinearItemDecoration(context)
        crvContent.recyclerView.addItemDecoration(linearItemDecoration)
        crvContent.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                // If the category fetch failed there is no game list yet, so pulling to refresh
                // retries it instead of loading history with no game chosen.
                if (mLeftPicker == null) {
                    initHead()
                } else {
                    loadHistory(true)
                }
            }

            override fun onLoadMore() {
                loadHistory(false)
            }
        })
        // Presets the date filter to today so the first request already carries a date.
        val currentDateTime = DateUtils.getCurrentDateTime("yyyy-MM-dd")
        setRightTv(currentDateTime)
        tvHeadRight.click {
            mRightPicker?.show()
        }
    }

    private fun loadHistory(isRefresh: Boolean) {
        // A refresh always asks for page 1 with a new PageBean, and mPageBean is reset in the
        // success handler. A load-more reuses mPageBean, whose page the previous success advanced.
        val pageBean = if (isRefresh) PageBean(1, 20) else mPageBean
        mApi.loadHistory(LotteryHistoryReq(pageBean, mCurrentTicketId, mCurrentSelectorTime))
                .doOnNext {
                    if (it.data != null &&
                            it.data.lotteryResult != null &&
                            it.data.lotteryResult.dataList != null &&
                            it.data.lotteryResult.dataList.isNotEmpty()
                    ) {
                        dealList(it.data.lotteryResult)
                    }
                }
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<LotteryHistoryResp>() {
                    override fun onHandlerSuccess(value: LotteryHistoryResp) {
                        val dates = value.lotteryResult?.dates
                        if (dates != null) {
                            initRightPopWindow(dates)
                        }
                        // Example: a refresh fetches page 1 and sets the next page to 2; a
                        // following load-more fetches page 2 and sets it to 3. A failed request
                        // leaves the page unchanged, so load-more asks for the same page again.
                        mPageBean.page = if (isRefresh) 2 else mPageBean.page + 1
                        if (value.lotteryResult == null ||
                                value.lotteryResult.dataList == null ||
                                value.lotteryResult.dataList.isNullOrEmpty()
                        ) {
                            crvContent.onNoMore()
                        } else {
                            // A full page of 20 rows means more may follow. A shorter page is
                            // taken as the end.
                            if (value.lotteryResult.dataList.size >= 20) {
                                crvContent.onLoadingMore()
                            } else {
                                crvContent.onNoMore()
                            }
                        }
                        crvContent.setEmptyView("暂无开奖记录")
                        if (isRefresh) {
                            mDataList.clear()
                            if (value.lotteryResult?.dataList != null && value.lotteryResult.dataList.isNotEmpty()) {
                                mDataList.addAll(value.lotteryResult.dataList)
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            if (value.lotteryResult?.dataList != null && value.lotteryResult.dataList.isNotEmpty()) {
                                mDataList.addAll(value.lotteryResult.dataList)
                                // The range starts at the old size: with 20 rows shown and 15
                                // appended, positions 20 to 34 are inserted.
                                mAdapter.notifyItemRangeInserted(
                                        mDataList.size - value.lotteryResult.dataList.size, value.lotteryResult.dataList
                                        .size
                                )
                            }
                        }

                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        crvContent.setErrorView()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed refresh drops the old rows so results for a previous filter are
                        // not left on screen. A failed load-more keeps what was already loaded.
                        if (isRefresh) {
                            mDataList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        crvContent.setErrorView()
                        crvContent.onError()
                    }

                    override fun onFinal() {
                        crvContent.complete()
                    }
                })
    }

    // Maps the reply's view string to a LotteryType for the holder factory and copies each
    // open_num entry's num into coverNum as text, e.g. nums 3, 7, 9 give ["3", "7", "9"]. Any
    // other view string leaves the rows untouched.
    private fun dealList(data: LotteryHistoryResp.LotteryResultBean) {
        when (data.view) {
            "round-color" -> {
                data.dataList.forEach {
                    it.type = LotteryType.ROUND_COLOR
                    it.coverNum = it.open_num.map { "${it.num}" }
                }
            }
            "square" -> {
                data.dataList.forEach {
                    it.type = LotteryType.SQUARE
                    it.coverNum = it.open_num.map { "${it.num}" }
                }
            }
            "dice" -> {
                data.dataList.forEach {
                    it.type = LotteryType.DICE
                    it.coverNum = it.open_num.map { "${it.num}" }
                }
            }
            "round" -> {
                data.dataList.forEach {
                    it.type = LotteryType.ROUND
                    it.coverNum = it.open_num.map { "${it.num}" }
                }
            }
        }
    }

    // Flattens the games of all categories, in order, into one list so a picker index maps
    // straight to a game. The preselected game is the one matching mCurrentTicketId, otherwise the
    // first game.
    private fun initLeftPopWindow(list: GameCategoryResponse) {
        val listStr = arrayListOf<GameCategoryResponse.CategoryBean.GamesBean>().apply {
            for (i in list.categories) {
                addAll(i.games)
            }
        }
        val typeBean = if (mCurrentTicketId.isNotEmpty()) {
            listStr.firstOrNull { it.game == mCurrentTicketId } ?: listStr[0]
        } else {
            listStr[0]
        }
        setLeftTv(typeBean.name, typeBean.game)
        // Choosing a game updates the label and the id, then reloads from page 1.
        mLeftPicker = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                val bean = listStr[options1]
                setLeftTv(bean.name, bean.game)
                crvContent.setRefreshing(true)
            }
        })
                .build<String>()
        mLeftPicker!!.setPicker(listStr.map { it.name })
        tvHeadLeft.click {
            mLeftPicker?.show()
        }
    }

    internal var mTimeList:List<String>? = null
    private val mTimePickerClickListener by lazy { TimePickerOptionsListener(this) }

    // Runs on every history success that has dates. The picker is created once and then only given
    // the new list. mTimeList is replaced each time so the shared listener indexes the same list
    // the picker shows.
    private fun initRightPopWindow(timeList: List<String>) {
        if (mRightPicker == null) {
            mRightPicker = OptionsPickerBuilder(context, mTimePickerClickListener)
                    .build()
        }
        mTimeList = timeList
        mRightPicker!!.setPicker(timeList)
    }

    private fun setLeftTv(name: String, game: String) {
        tvHeadLeft.text = name
        // Only changes the filter; callers request the reload themselves.
        mCurrentTicketId = game
    }

    // Internal so TimePickerOptionsListener can set the date. The shown text is also the request
    // date, so both stay in one format.
    internal fun setRightTv(str: String) {
        tvHeadRight.text = str
        mCurrentSelectorTime = str
    }

}
