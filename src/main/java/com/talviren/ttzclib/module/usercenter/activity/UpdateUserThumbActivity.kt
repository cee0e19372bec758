/*
 * Lets the user choose an avatar from a list of image URLs fetched from the server and shown as a
 * four-column grid. onCreate hands mDataList to the adapter by reference, then loads the URLs
 * asynchronously; appending to that same list and notifying the adapter fills the grid. Tapping a
 * cell opens a confirm dialog, and confirming calls postThumb with that cell's URL. On success the
 * screen closes and the URL is stored locally. Both requests deliver results on the main thread
 * and stop after the activity is destroyed.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnDoubleBtnClickListener
import com.talviren.commonlib.weight.recycleview.GridItemDecoration
import com.talviren.commonlib.weight.recycleview.OnRvItemClickListener
import com.talviren.commonlib.weight.recycleview.RvItemClickSupport
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.usercenter.adapter.UserThumbAdapter

import kotlinx.android.synthetic.main.activity_update_user_thumb.*

/**
 * 设置用户头像
 */
class UpdateUserThumbActivity : BaseActivity() {

    companion object {
        //用户头像
        fun start(context: Context) {
            val starter = Intent(context, UpdateUserThumbActivity::class.java)
            context.startActivity(starter)
        }
    }

    // Assigned in onCreate before any click or network callback can run, so those callbacks never
    // see it uninitialised.
    private lateinit var mAdapter: UserThumbAdapter
    // The adapter holds this same list, so it must be changed in place and followed by a notify
    // call rather than replaced.
    val mDataList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_user_thumb)

        mAdapter = UserThumbAdapter(this, mDataList)

        crvContent.setAdapter(mAdapter)
        crvContent.setEmptyView("暂无消息")
        crvContent.setRefreshEnable(false)
        crvContent.setLoadMoreEnable(false)

        // Four cells per row, so for example 10 URLs give rows of 4, 4 and 2.
        crvContent.recyclerView.layoutManager = GridLayoutManager(this, 4)
        crvContent.recyclerView.addItemDecoration(GridItemDecoration(this, 15, Color.parseColor("#ffffff")))
        RvItemClickSupport.addTo(crvContent.recyclerView).setOnItemClickListener(object : OnRvItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, view: View, position: Int) {
                DialogCancelConfirm.Builder(this@UpdateUserThumbActivity)
                        .setMessage("确认设置该头像？")
                        .setDoubleBtnClickListener(object : OnDoubleBtnClickListener {
                            // The dialog is dismissed for either button; only the right-hand
                            // button goes on to post the avatar.
                            override fun onClick(dialog: DialogCancelConfirm, isLeft: Boolean) {
                                dialog.dismiss()
                                if (!isLeft) {
                                    // The clicked position is used directly as an index into
                                    // mDataList, so the list must not change between the click and
                                    // the confirmation.
                                    postThumb(mDataList[position])
                                }
                            }
                        })
                        .build()
                        .show()
            }
        })

        HttpHelper.create(AccountApi::class.java)
                .loadThumbs()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<String>>() {
                    override fun onHandlerSuccess(value: ArrayList<String>) {
                        // Appends to whatever is already there; the list is filled once per
                        // onCreate.
                        mDataList.addAll(value)
                        mAdapter.notifyDataSetChanged()
                    }

                })

    }

    // Unlike the list load, this observer is given the activity, and only its success path changes
    // anything here.
    internal fun postThumb(url: String) {
        HttpHelper.create(AccountApi::class.java)
                .upThumb(url)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<Void>>(this@UpdateUserThumbActivity) {
                    override fun onHandlerSuccess(value: ArrayList<Void>) {
                        // The screen closes first and the new URL is saved right after, in the
                        // same main-thread callback.
                        onBackPressed()
                        UserAccountSupport.setUserThumb(url)
                    }
                })
    }
}
