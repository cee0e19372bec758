/*
 * Shows a paged history of lottery draws under a header with two pickers: the left one picks a
 * lottery type and the right one picks a date. On view creation the fragment reads a preselected
 * ticket id from the activity intent and sets up the refreshable list. It then gets the header
 * options from the cache or the API, builds the pickers and asks the list to refresh, which leads
 * to loadHistory. setLeftTv and setRightTv write mCurrentTicketId and mCurrentSelectorTime, and
 * every history request uses these two as query parameters. A ticket id of "70" makes the right
 * side use date2 and its own picker instead of date1.
 */
package com.talviren.ttzclib.module.lotteryhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.weight.recycleview.LinearItemDecoration
import com.talviren.commonlib.weight.recycleview.multitype.MultiType
import com.talviren.commonlib.weight.recycleview.multitype.MultiTypeAdapter
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.LotteryHistoryApi
import com.talviren.ttzclib.entity.lotteryhistory.LotteryHistoryResponse
import com.talviren.ttzclib.entity.lotteryhistory.LotteryTitle
import com.talviren.ttzclib.entity.lotteryhistory.LotteryType
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.module.lotteryhistory.modle.LotteryTypeFactory
import com.talviren.ttzclib.utils.TTCacheUtils

class LotteryHistoryFragment : BaseFragment() {

    /**
     * Backing list shared with mAdapter; a refresh replaces its contents and a load-more appends
     * to it.
     */
    private val mDataList = ArrayList<MultiType>()
    private val mApi: LotteryHistoryApi by lazy { createLotteryHistoryApi() }
    /**
     * Stays null until initPopWindow runs, so onRefresh uses it to tell that the header options
     * have not loaded yet.
     */
    private var mLeftPicker: OptionsPickerView<String>? = null
    private var mRightPicker: OptionsPickerView<String>? = null
    /**
     * Shown instead of mRightPicker while mCurrentTicketId is "70", offering the date2 entries.
     */
    private var mRight6HePicker: OptionsPickerView<String>? = null
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Next page for load-more; a successful refresh requests page 1 and then sets this to 2.
     */
    private var mPage = 1
    /**
     * Empty means no preselection, so initPopWindow falls back to the first type.
     */
    private var mCurrentTicketId = ""
    private var mCurrentSelectorTime = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lattery_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // orEmpty turns a missing extra into an empty id, which initPopWindow treats as no
        // preselection.
        mCurrentTicketId = activity?.intent?.getStringExtra("extra_type").orEmpty()
        // initUI runs first so the adapter and load listener are in place before initHead asks the
        // list to refresh.
        initUI()
        initHead()
    }

    private fun initHead() {
        // A cached header skips the network call entirely.
        val history = TTCacheUtils.loadLotteryHistoryHead()
        if (history == null) {
            // On success the header is cached so later openings of this fragment take the else
            // branch.
            mApi.loadLotteryTitle()
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : BaseObserver<LotteryTitle>() {
                        override fun onHandlerSuccess(value: LotteryTitle) {
                            initPopWindow(value)
                            TTCacheUtils.setLotteryHistoryHead(value)
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)

                        }

                        override fun onHandlerError(code: Int, msg: String) {
                            super.onHandlerError(code, msg)
                            // Without complete() the list would stay in its refreshing state after
                            // the failure.
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setErrorView()
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).complete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setErrorView()
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).onError()
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).complete()
                        }
                    })
        } else {
            initPopWindow(history)
            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)
        }
    }

    private fun initUI() {
        mAdapter = MultiTypeAdapter(mDataList, LotteryTypeFactory())
        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setAdapter(mAdapter)
        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setEmptyView("暂无开奖记录")
        requireView().findViewById<CustomRefreshView>(R.id.crvContent).recyclerView.addItemDecoration(LinearItemDecoration(context))
        requireView().findViewById<CustomRefreshView>(R.id.crvContent).recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                // If the header never loaded there are no pickers and no selected date, so
                // pull-to-refresh retries the header instead of the history.
                if(mLeftPicker==null){
                    initHead()
                }else{
                    loadHistory(true)
                }
            }

            override fun onLoadMore() {
                loadHistory(false)
            }
        })
    }

    private fun loadHistory(isRefresh: Boolean) {
        // A refresh always asks for page 1, while load-more uses mPage; for example, after a
        // refresh load-more requests page 2 and then sets mPage to 3.
        val page = if (isRefresh) 1 else mPage
        mApi.loadHistory(mCurrentTicketId, mCurrentSelectorTime, page, 20)
                .map {
                    it.data?.also { data ->
                        if (!data.list.isNullOrEmpty()) {
                            dealList(data)
                        }
                    }
                    it
                }
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<LotteryHistoryResponse>() {
                    override fun onHandlerSuccess(value: LotteryHistoryResponse) {
                        mPage = page + 1
                        // A full page of 20 means more may exist; for example, 20 items keep
                        // load-more enabled, while 7 or an empty list mark the end.
                        if (!value.list.isNullOrEmpty() && value.list.size >= 20) {
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).onLoadingMore()
                        } else {
                            requireView().findViewById<CustomRefreshView>(R.id.crvContent).onNoMore()
                        }
                        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setEmptyView("暂无开奖记录")
                        if (isRefresh) {
                            mDataList.clear()
                            if (!value.list.isNullOrEmpty()) {
                                // A null or empty list still clears the old rows, so the empty
                                // view can show.
                                mDataList.addAll(value.list)
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            value.list?.also {
                                if (it.isNotEmpty()) {
                                    mDataList.addAll(it)
                                    // The insert starts at the old size; for example, 20 existing
                                    // plus 20 new gives a start of 20 and a count of 20.
                                    mAdapter.notifyItemRangeInserted(mDataList.size - it.size, it.size)
                                }
                            }
                        }
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        super.onHandlerError(code, msg)
                        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setErrorView()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only a failed refresh clears the list; a failed load-more keeps the rows
                        // already shown.
                        if (isRefresh) {
                            mDataList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        requireView().findViewById<CustomRefreshView>(R.id.crvContent).setErrorView()
                        requireView().findViewById<CustomRefreshView>(R.id.crvContent).onError()
                    }

                    override fun onFinal() {
                        // Ends the refresh or load-more indicator once the request is done.
                        requireView().findViewById<CustomRefreshView>(R.id.crvContent).complete()
                    }
                })
    }

    private fun dealList(data: LotteryHistoryResponse) {
        // Typeids 1 to 6 map to a LotteryType for every item; any other typeid leaves the items'
        // type unchanged.
        when (data.typeid) {
            1 -> data.list.forEach { it.type = LotteryType.PK }
            2 -> data.list.forEach { it.type = LotteryType.LEI28 }
            3 -> data.list.forEach { it.type = LotteryType.SSC }
            4 -> data.list.forEach { it.type = LotteryType.FAST3 }
            5 -> data.list.forEach { it.type = LotteryType.CHONGQING }
            6 -> data.list.forEach { it.type = LotteryType.HE6 }
        }
    }


    private fun initPopWindow(list: LotteryTitle) {
        // Uses the type whose id matches the intent id, otherwise the first; list.type[0] throws
        // if the type list is empty.
        var typeBean = if (mCurrentTicketId.isNotEmpty()) list.type.firstOrNull { it.id == mCurrentTicketId } ?: list.type[0] else list.type[0]
        setLeftTv(typeBean.name, typeBean.id)

        mLeftPicker = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            val temp = mCurrentTicketId
            val bean = list.type[options1]

            setLeftTv(bean.name, bean.id)
            // The two date lists differ, so crossing the "70" boundary resets the right text to
            // the first entry of the list now in use and moves both right pickers back to index 0.
            if (temp == "70" || mCurrentTicketId == "70") {
                val s = if (mCurrentTicketId == "70") list.date2[0] else list.date1[0]
                setRightTv(s)
                mRightPicker?.setSelectOptions(0)
                mRight6HePicker?.setSelectOptions(0)
            }
            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)
        }).build()
        mLeftPicker?.setPicker(list.type.map { it.name })

        // The initial right text, and so the first time filter, comes from date2 for "70" and from
        // date1 otherwise.
        if (mCurrentTicketId == "70") setRightTv(list.date2[0]) else setRightTv(list.date1[0])
        mRightPicker = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            setRightTv(list.date1[options1])
            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)
        }).build()
        mRightPicker?.setPicker(list.date1)

        mRight6HePicker = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            setRightTv(list.date2[options1])
            requireView().findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)
        }).build()
        mRight6HePicker?.setPicker(list.date2)


        requireView().findViewById<TextView>(R.id.tvHeadLeft).click {
            mLeftPicker?.show()
        }

        requireView().findViewById<TextView>(R.id.tvHeadRight).click {
            // Opens the picker whose date list matches the current ticket id, keeping the shown
            // options in step with the text set by the left picker.
            if (mCurrentTicketId == "70") {
                mRight6HePicker?.show()
            } else {
                mRightPicker?.show()
            }
        }
    }


    /**
     * Updates the header text and the ticket id used by the next loadHistory together, so the two
     * cannot drift apart.
     */
    private fun setLeftTv(str: String, id: String) {
        requireView().findViewById<TextView>(R.id.tvHeadLeft).text = str
        mCurrentTicketId = id
    }

    /**
     * The displayed date string itself is the time filter sent to the API.
     */
    private fun setRightTv(str: String) {
        requireView().findViewById<TextView>(R.id.tvHeadRight).text = str
        mCurrentSelectorTime = str
    }

}
