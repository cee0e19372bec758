/*
 * Shows members' betting records in a pull-to-refresh list that loads 20 rows at a time. The list
 * is wired only the first time the page becomes visible. Both refresh and load-more go through
 * loadData, which requests page mCurrentPage and appends the rows to mDataList, the same list the
 * adapter reads. A short page tells the view there is nothing more, and onFinal ends the refresh
 * or loading indicator.
 */
package com.talviren.ttzclib.module.extension.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.ViewPagerLazyFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.ExtensionCenterApi
import com.talviren.ttzclib.entity.extension.MemberBetting
import com.talviren.ttzclib.entity.http.HttpList
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.extension.adapters.MemBettingAdapter
import kotlinx.android.synthetic.main.fragment_member_betting.*

/**
 * The members' betting page of the promotion centre, paged by 20.
 */
class MemberBettingFragment : ViewPagerLazyFragment() {

    private val mDataList = ArrayList<MemberBetting>()
    private lateinit var mAdapter: MemBettingAdapter
    // Next page to request, starting at 1. It grows by one after each successful load, and a
    // refresh sets it back to 1.
    private var mCurrentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member_betting, container, false)
    }

    override fun onFirstUserVisible() {
        mAdapter = MemBettingAdapter(context!!, mDataList)
        crvMemBetting.setAdapter(mAdapter)
        crvMemBetting.setEmptyView("暂无会员投注")
        crvMemBetting.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() = loadData(true)

            override fun onLoadMore() = loadData(false)
        })
        crvMemBetting.isRefreshing = true
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) mCurrentPage = 1
        HttpHelper.create(ExtensionCenterApi::class.java)
                .loadMemberBetting(mCurrentPage, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<HttpList<MemberBetting>>() {
                    override fun onHandlerSuccess(value: HttpList<MemberBetting>) {
                        mCurrentPage++
                        if (isRefresh) mDataList.clear()
                        mDataList.addAll(value.list)
                        // A page with fewer than 20 rows is the last one. A reply of 13 rows ends
                        // loading; exactly 20 rows leaves load-more on.
                        if (value.list.size < 20) crvMemBetting.onNoMore() else crvMemBetting.onLoadingMore()
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        crvMemBetting.complete()
                    }
                })
    }
}
