/*
 * Shows the user's messages in a pull-to-refresh list that loads pages from UserCenterApi. The
 * refresh view's callbacks call loadData, which shares the mutable mPageBean and mDataList with
 * the adapter. A refresh restarts at page 1 and replaces the list, while a load-more appends the
 * next page. Every request ends by telling the view to stop its loading indicator.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.PageBean
import com.talviren.ssczlib.entity.UserCenterMegResp
import com.talviren.ssczlib.entity.UserCenterMsgReq
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.adapter.UserMessageAdapter

import kotlinx.android.synthetic.main.s_activity_user_message.*

class UserMessageActivity:BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context,UserMessageActivity::class.java))
        }
    }
    //字段----------------------字段------------------------
    private val mDataList = arrayListOf<UserCenterMegResp.MsgListBean>()
    // Starts at page 1. The page only advances after a successful load, so a failed request leaves
    // it unchanged and the next attempt asks for the same page.
    private val mPageBean = PageBean(1,20)
    private lateinit var mAdapter:UserMessageAdapter
    //字段----------------------字段------------------------

    //生命周期----------------------生命周期------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_user_message)
        initUI()
    }
    //生命周期----------------------生命周期------------------------

    //方法----------------------方法------------------------
    private fun initUI() {
        mAdapter = UserMessageAdapter(this,mDataList)
        msgContainer.setAdapter(mAdapter)
        msgContainer.setEmptyView("暂无消息")
        msgContainer.setOnLoadListener(object: CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadData(true)
            }

            override fun onLoadMore() {
               loadData(false)
            }
        })
        // initUI never calls loadData itself; the first page arrives only when the view calls
        // onRefresh.
        msgContainer.isRefreshing = true
    }

    private fun loadData(isRefresh:Boolean) {
        HttpHelper.create(UserCenterApi::class.java)
                .loadMyMessage(UserCenterMsgReq(if(isRefresh) PageBean(1,20) else mPageBean))
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object :BaseObserver<UserCenterMegResp>(){
                    override fun onHandlerSuccess(value: UserCenterMegResp) {
                        // Example: a refresh requests page 1 and moves page to 2, so the following
                        // load-more asks for page 2.
                        if(isRefresh)
                            mPageBean.page = 1
                        mPageBean.page++
                        if(isRefresh)
                            mDataList.clear()
                        mDataList.addAll(value.msgList)
                        // A page shorter than 20 is taken as the last one. This literal and the 20
                        // passed to mPageBean have to change together, or the end of the list is
                        // misjudged.
                        if(value.msgList.size < 20)
                            msgContainer.onNoMore()
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        // Stops the refresh or load-more indicator that was started for this
                        // request.
                        msgContainer.complete()
                    }
                })
    }
    //方法----------------------方法------------------------
}
