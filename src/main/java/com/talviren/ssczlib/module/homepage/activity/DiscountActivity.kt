/*
 * Shows a pull-to-refresh list of discount events loaded from the server and opens a detail screen
 * for the tapped event. initUI binds the adapter to the shared mDataList, turns off load-more so
 * the list is one page, and routes pull-to-refresh to loadData. loadData replaces the contents of
 * mDataList in place and tells the adapter to redraw. The item click handler reads the same list
 * to find the tapped event's id.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.recycleview.OnRvItemClickListener
import com.talviren.commonlib.weight.recycleview.RvItemClickSupport
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.entity.DiscountBean
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.homepage.adapter.DiscountAdapter

//优惠活动
class DiscountActivity : BaseActivity() {

    private lateinit var mAdapter: DiscountAdapter
    /**
     * The adapter and the click handler both hold this same list object, so it is only ever
     * cleared and refilled, never reassigned.
     */
    private val mDataList: ArrayList<DiscountBean.EventsBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_discount_flag)
        initUI()
    }

    private fun initUI() {
        mAdapter = DiscountAdapter(this, mDataList)
        findViewById<CustomRefreshView>(R.id.crvContent).setAdapter(mAdapter)
        findViewById<CustomRefreshView>(R.id.crvContent).setEmptyView("暂无优惠信息")
        findViewById<CustomRefreshView>(R.id.crvContent).setLoadMoreEnable(false)
        findViewById<CustomRefreshView>(R.id.crvContent).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadData()
            }

            override fun onLoadMore() {}
        })
        findViewById<CustomRefreshView>(R.id.crvContent).setRefreshing(true)
        RvItemClickSupport.addTo(findViewById<CustomRefreshView>(R.id.crvContent).recyclerView).setOnItemClickListener(object :OnRvItemClickListener{
            override fun onItemClicked(recyclerView: RecyclerView, view: View, position: Int) {
                // Positions outside the current list are ignored, so a tap that lands while the
                // list is empty or shorter than expected does nothing.
                if (position >= 0 && position < mDataList.size){
                    var info :DiscountBean.EventsBean = mDataList.get(position)
                    DiscountDetailActivity.start(this@DiscountActivity,info.id)
                }
            }
        })
    }

    /**
     * bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so a late reply
     * never touches a dead adapter or view.
     */
    private fun loadData() {
        HttpHelper.create(CommonApi::class.java).loadDiscount()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<DiscountBean>() {
                    override fun onHandlerSuccess(value: DiscountBean) {
                        // Clearing before adding makes each refresh replace the list rather than
                        // append, so repeated pulls never duplicate events.
                        mDataList.clear()
                        mDataList.addAll(value.events)
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                       // Ends the refreshing state that a pull or setRefreshing(true) started.
                       findViewById<CustomRefreshView>(R.id.crvContent).complete()
                    }
                })
    }

    companion object {
        /**
         * Starts the screen with no extras, since it fetches its own data.
         */
        fun start(context: Context) {
            val intent = Intent(context, DiscountActivity::class.java)
            context.startActivity(intent)
        }
    }

}
