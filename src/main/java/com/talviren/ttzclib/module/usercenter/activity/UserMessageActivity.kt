package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.MessageRes
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.gamek3.api.K3Api
import kotlinx.android.synthetic.main.activity_user_message.*

/**
 * The user's site messages.
 */
class UserMessageActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserMessageActivity::class.java))
        }
    }

    private val messages = ArrayList<MessageRes>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_message)
        tvMessageTitle.setTitleText("站内信")
        rvMessages.layoutManager = LinearLayoutManager(this)
        rvMessages.adapter = object : CommonAdapter<MessageRes>(this, messages) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_user_message

            override fun convert(holder: CommonViewHolder, t: MessageRes, position: Int) {
                holder.setTvText(R.id.tvMsgTitle, t.title)
                holder.setTvText(R.id.tvMsgTime, DateUtils.int2Str(t.time, "yyyy-MM-dd HH:mm"))
                holder.setTvText(R.id.tvMsgContent, t.content)
            }
        }
        HttpHelper.create(K3Api::class.java).loadMyMessage()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<MessageRes>>(this, true) {
                    override fun onHandlerSuccess(value: ArrayList<MessageRes>) {
                        messages.clear()
                        messages.addAll(value)
                        rvMessages.adapter?.notifyDataSetChanged()
                        tvMsgEmpty.visibility = if (messages.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
                    }
                })
    }
}
