/*
 * Shows the user's avatar and name above a paginated list of commission records, and sets the list
 * up only once the tab is first shown to the user. The refresh view's pull-to-refresh and
 * load-more callbacks both go through loadData, which requests pages of 20 records. The page
 * counter and the data list are shared between loadData and its response callback. A refresh
 * resets the counter and replaces the list, while load-more appends to it. Each request is dropped
 * when the fragment is destroyed.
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
import com.talviren.ttzclib.entity.extension.Commission
import com.talviren.ttzclib.entity.http.HttpList
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.extension.adapters.CommissionListAdapter
import com.talviren.ttzclib.utils.glide.GlideUtils
import kotlinx.android.synthetic.main.fragment_commission_record.*

class CommissionRecordFragment : ViewPagerLazyFragment() {

    // Owned by this fragment and handed to the adapter by reference, so responses change it in
    // place and then notify the adapter.
    private val mDataList = ArrayList<Commission>()
    // Assigned in onFirstUserVisible before the load listener is registered, so the response
    // callbacks reach it only after it is set.
    private lateinit var mAdapter: CommissionListAdapter

    // Next page to request, starting at 1; it advances only after a successful response, so a
    // failed load-more asks for the same page again.
    private var mCurrentPage = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_commission_record, container, false)
    }

    override fun onFirstUserVisible() {
        GlideUtils.setCircleImageThumb(context!!, UserAccountSupport.getUserThumb(), ivThumb)
        tvUserName.text = UserAccountSupport.getUserName()
        mAdapter = CommissionListAdapter(context!!, mDataList)
        crvCommission.setAdapter(mAdapter)
        crvCommission.setEmptyView("暂无佣金记录")
        crvCommission.recyclerView.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
        }
        crvCommission.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() = loadData(true)

            override fun onLoadMore() = loadData(false)
        })
        crvCommission.isRefreshing = true
    }

    private fun loadData(isRefresh: Boolean) {
        // Example: after pages 1 to 3 have loaded, mCurrentPage is 4; a refresh requests page 1
        // again, and the success handler then clears the old rows.
        if (isRefresh) mCurrentPage = 1
        HttpHelper.create(ExtensionCenterApi::class.java)
                .loadCommissionRecord(mCurrentPage, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<HttpList<Commission>>() {
                    override fun onHandlerSuccess(value: HttpList<Commission>) {
                        mCurrentPage++
                        if (isRefresh) mDataList.clear()
                        mDataList.addAll(value.list)
                        // A page shorter than the page size of 20 ends paging; a final page of
                        // exactly 20 rows leads to one more load-more that returns an empty list.
                        if (value.list.size < 20) crvCommission.onNoMore()
                        mAdapter.notifyDataSetChanged()
                    }

                    // Stops the refresh or load-more indicator here rather than in the success
                    // handler, so the indicator is reset outside the success path as well.
                    override fun onFinal() {
                        crvCommission.complete()
                    }
                })
    }
}
