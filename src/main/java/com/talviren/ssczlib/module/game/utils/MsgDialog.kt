/*
 * Fetches the home messages, keeps those whose content is not empty and, if any remain, shows them
 * one per page in a paged dialog. The page listener and both click handlers share the local
 * selposition, which records the page the user has reached. Confirm on the last page, or the close
 * icon on any page, dismisses the dialog and reports every message up to that page as read. The
 * dialog property is only assigned inside showDialogs, which runs after the network response
 * arrives.
 */
package com.talviren.ssczlib.module.game.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.dip
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.HomeMsgResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.MarkMsgReadResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper

class MsgDialog(val activity: Activity) {
    /**
     * Assigned in showDialogs, so reading it before that call throws; each showDialogs call
     * replaces it.
     */
    lateinit var dialog: Dialog

    fun show() {
        HttpHelper.create(GameApi::class.java)
            .getHomeMsg().compose(RxSchedulers.io_main())
            .subscribe(object : BaseObserver<HomeMsgResponse>() {
                override fun onNext(value: HttpRootResult<HomeMsgResponse>) {
                    // Data is only handled when the code is 0; any other code shows nothing.
                    if (value.code == 0) {
                        onHandlerSuccess(value.data)
                    }
                }

                override fun onHandlerSuccess(value: HomeMsgResponse) {
                    value.msgResult?.let { resultBean ->
                        resultBean.msg_list.let { msgList ->
                            if (msgList.isNotEmpty()) {
                                // Messages with empty content are dropped so no page is blank, and
                                // the dialog only opens when at least one message is left.
                                val temp = msgList.filter { !TextUtils.isEmpty(it.content) }
                                if (temp.isNotEmpty()) {
                                    showDialogs(temp)
                                }
                            }
                        }
                    }
                }

                override fun showHttpErrorMsg(): Boolean {
                    return false
                }
            })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showDialogs(msgs: List<HomeMsgResponse.MsgResultBean.MsgListBean>) {
        val mDataList = arrayListOf<HomeMsgResponse.MsgResultBean.MsgListBean>()
        mDataList.clear()
        mDataList.addAll(msgs)
        // Updated only by onPageSelected and read by both click handlers; it starts at 0 for the
        // first page.
        var selposition = 0
        val inflater_table =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater_table.inflate(R.layout.s_dialog_msg, null)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        val btnConfirm = view.findViewById<TextView>(R.id.btnConfirm)
        val tvPages = view.findViewById<TextView>(R.id.tvPages)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val msgAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // Each page is its own TextView, returned as the key from instantiateItem, so
                // comparing by identity matches a page to its view.
                return view == `object`
            }

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val textView = TextView(activity)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val o = mDataList[position]
                textView.text = o.content
                textView.layoutParams = layoutParams
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setPadding(dip(20), dip(10), dip(20), dip(10))
                container.addView(textView)
                // Lets long content scroll inside its own page.
                textView.movementMethod = ScrollingMovementMethod.getInstance()
                return textView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        viewPager.adapter = msgAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // With three messages, selecting position 1 shows "2/3" and the next label, while
                // position 2 shows "3/3" and the confirm label.
                tvPages.text = "${position + 1}/${mDataList.size}"
                selposition = position
                if (position < mDataList.size - 1) {
                    btnConfirm.text = activity.getString(R.string.s_next_one)
                } else {
                    btnConfirm.text = activity.getString(R.string.confirm)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        btnConfirm.click {
            // Before the last page, confirm only moves forward one page, and onPageSelected then
            // updates selposition; on the last page it closes the dialog and marks everything
            // read.
            if (selposition < mDataList.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                dialog.dismiss()
                markMsgRead(msgs, selposition)
            }
        }
        // Closing early marks only the pages up to selposition as read.
        ivClose.click {
            dialog.dismiss()
            markMsgRead(msgs, selposition)
        }

        dialog = Dialog(activity, R.style.CustomDialog)
        dialog.setContentView(view)
        // The counter and the single-message label are set here because the listener only runs
        // when the page changes.
        tvPages.text = "1/${mDataList.size}"
        if (mDataList.size == 1) {
            btnConfirm.text = activity.getString(R.string.confirm)
        }
        viewPager.currentItem = 0
        // The response can arrive after the activity has finished, so the dialog is not shown on a
        // destroyed activity.
        if (!dialog.isShowing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private fun markMsgRead(
        msgs: List<HomeMsgResponse.MsgResultBean.MsgListBean>,
        readIndex: Int
    ) {
        // Collects the ids of messages at index 0 through readIndex. For ids 7, 8 and 9 with
        // readIndex 1, this builds "7,8,".
        var msgIds = ""
        msgs.forEachIndexed { index, msgListBean ->
            if (index <= readIndex) {
                msgIds += "${msgListBean.msg_id},"
            }
        }
        // Removes the trailing comma, so "7,8," becomes "7,8".
        msgIds = msgIds.substringBeforeLast(",")
        HttpHelper.create(GameApi::class.java)
            .markMsgRead(msgIds)
            .compose(RxSchedulers.io_main())
            .subscribe(object : BaseObserver<MarkMsgReadResponse>() {
                // The response is not used; the call only tells the server which messages were
                // read.
                override fun onHandlerSuccess(value: MarkMsgReadResponse) {
                }
            })
    }
}
