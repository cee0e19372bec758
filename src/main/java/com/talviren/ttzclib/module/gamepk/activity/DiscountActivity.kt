/*
 * Shows a pull-to-refresh list of discounts loaded from CommonApi. Each refresh calls loadData,
 * which swaps the whole list on success and calls complete on the view in onFinal. Tapping a row
 * opens DiscountDetailActivity with that row's content passed under the "url" extra. Load-more is
 * turned off, so the list always holds only what the latest request returned.
 */
package com.talviren.ttzclib.module.gamepk.activity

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
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.CommonApi
import com.talviren.ttzclib.entity.account.DiscountBean
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.gamepk.adapter.DiscountAdapter
import kotlinx.android.synthetic.main.activity_discount.*

class DiscountActivity : BaseActivity() {
    // The same list object is shared with the adapter, so it is changed in place rather than
    // reassigned.
    private val mDataList = arrayListOf<DiscountBean>()
    private lateinit var mAdapter: DiscountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount)

        initUI()
    }

    private fun initUI(){
        mAdapter = DiscountAdapter(this,mDataList)
        crvContent.setAdapter(mAdapter)
        crvContent.setEmptyView("暂无优惠信息")
        // Only pull-to-refresh is used, which is why onLoadMore does nothing.
        crvContent.setLoadMoreEnable(false)
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadData()
            }

            override fun onLoadMore() {}
        })
        // Puts the view into its refreshing state once setup is done.
        crvContent.setRefreshing(true)

        RvItemClickSupport.addTo(crvContent.getRecyclerView())
            .setOnItemClickListener(object : OnRvItemClickListener {
                override fun onItemClicked(
                    parent: RecyclerView,
                    itemView: View,
                    position: Int
                ) {
                    // Ignores positions outside the list, such as -1 or an index left over after a
                    // refresh shrank the data.
                    if (position >= 0 && position < mDataList.size) {
                        val bean = mDataList[position]
                        val intent = Intent(this@DiscountActivity, DiscountDetailActivity::class.java)
                        intent.putExtra("url", bean.content)
                        startActivity(intent)
                    }
                }
            })
    }

    /**
     * 加载数据
     */
    private fun loadData(){
        HttpHelper.create(CommonApi::class.java)
            .loadDiscount()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<ArrayList<DiscountBean>>() {
                override fun onHandlerSuccess(value: ArrayList<DiscountBean>) {
                    // Clearing before adding replaces the items, so repeated refreshes never
                    // duplicate rows.
                    mDataList.clear()
                    mDataList.addAll(value)
                    mAdapter.notifyDataSetChanged()
                }

                override fun onFinal() {
                    // Ends the refresh indicator whatever the request's outcome, as long as
                    // BaseObserver reaches onFinal.
                    crvContent.complete()
                }
            })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DiscountActivity::class.java))
        }
    }
}
