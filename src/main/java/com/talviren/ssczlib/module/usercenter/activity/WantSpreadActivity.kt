/*
 * Shows either a promotion page or a proxy-application page, depending on the user's proxy status
 * fetched from AccountApi when the screen opens. The response is observed on the main thread and
 * passed to toggleFragment. toggleFragment stores the status through SszUserSupport, sets the
 * title and puts the matching fragment into flFragmentContainer. If the request fails, a
 * single-button dialog shows the server message, and its button leaves the screen.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnSingleBtnClickListener
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.entity.UserProxyInfo
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.usercenter.fregment.ApplyProxyFragment
import com.talviren.ssczlib.module.usercenter.fregment.SpreadFragment
import com.talviren.ssczlib.utils.SszUserSupport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.s_activity_want_spread.*

/**
 *我要推广
 */
class WantSpreadActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WantSpreadActivity::class.java))
        }
    }

    //字段----------------------字段------------------------
    private val mApi by lazy { HttpHelper.create(AccountApi::class.java) }
    //字段----------------------字段------------------------

    //生命周期----------------------生命周期------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_want_spread)
        // The request is disposed on destroy, so neither callback runs after the activity is gone.
        mApi.loadProxyMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<UserProxyInfo>(this) {
                    override fun onHandlerSuccess(value: UserProxyInfo) {
                        toggleFragment(value.proxy)
                    }

                    // With no status there is nothing to show, so the only way out of the dialog
                    // is to close it and go back.
                    override fun onHandlerError(code: Int, msg: String) {
                        DialogCancelConfirm.Builder(this@WantSpreadActivity)
                                .setMessage(msg)
                                .setSingleBtnText("确定")
                                .setSingClick(OnSingleBtnClickListener {
                                    it.cancel()
                                    this@WantSpreadActivity.onBackPressed()
                                })
                                .build()
                                .show()
                    }
                })
    }
    //生命周期----------------------生命周期------------------------
    //方法----------------------方法------------------------
    fun toggleFragment(proxy: UserProxyInfo.ProxyBean) {
        // The stored flag is written only when it differs from the server value, keeping
        // SszUserSupport in step with the latest response.
        val temp = SszUserSupport.isApplyProxy()
        if(temp != proxy.isStatus)
            SszUserSupport.setApplyProxy(proxy.isStatus)
        titleBar.setTitleText(if (proxy.isStatus) "我要推广" else "申请代理")
        val ft = supportFragmentManager.beginTransaction()
        // A true status gets SpreadFragment with the QR code URL; a false status gets
        // ApplyProxyFragment with the proxy tip text.
        val fragment = if (proxy.isStatus) SpreadFragment.newInstance(proxy.qrcodeUrl)
        else ApplyProxyFragment.newInstance(proxy.proxyTip)
        // replace removes whatever the container already holds, including a fragment restored
        // after recreation, so only the fragment for the latest response is shown.
        ft.replace(R.id.flFragmentContainer, fragment)
        ft.commitAllowingStateLoss()
    }

    //方法----------------------方法------------------------
}
