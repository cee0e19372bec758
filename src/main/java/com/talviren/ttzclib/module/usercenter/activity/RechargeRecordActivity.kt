package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.UserCenterApi
import com.talviren.ttzclib.entity.usercenter.RechargeRecordResp
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.usercenter.adapter.RechargeRecordAdapter

import kotlinx.android.synthetic.main.activity_record_list.*

/**
 * The user's recharge records, newest first, paged by 20.
 */
class RechargeRecordActivity : BaseActivity() {

    private val mData = ArrayList<RechargeRecordResp>()
    private lateinit var mAdapter: RechargeRecordAdapter
    private var mCurrentPage = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeRecordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        crvContent.setBackgroundResource(R.color.windowBg)
        crvContent.setEmptyView("暂无充值记录")
        mAdapter = RechargeRecordAdapter(this, mData)
        crvContent.setAdapter(mAdapter)
        crvContent.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() = loadData(true)

            override fun onLoadMore() = loadData(false)
        })
        crvContent.isRefreshing = true
    }

    private fun loadData(refresh: Boolean) {
        val page = if (refresh) 1 else mCurrentPage
        HttpHelper.create(UserCenterApi::class.java)
                .loadRechargeRecord(page, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<RechargeRecordResp>>() {
                    override fun onHandlerSuccess(value: ArrayList<RechargeRecordResp>) {
                        mCurrentPage = page + 1
                        if (refresh) mData.clear()
                        mData.addAll(value)
                        if (value.size < 20) crvContent.onNoMore() else crvContent.onLoadingMore()
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        crvContent.complete()
                    }
                })
    }
}
