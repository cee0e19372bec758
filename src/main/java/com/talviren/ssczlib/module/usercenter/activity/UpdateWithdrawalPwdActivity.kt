/*
 * Lets a user change a six-character withdrawal password. The companion start opens this screen
 * only when a password is already set. A throttled button click runs local checks, and only when
 * validate returns an empty string are the old, new and repeated passwords sent to AccountApi. On
 * success it shows a toast and closes itself.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.tikuan.activity.SheZhiMiMaActivity
import com.talviren.ssczlib.utils.SszUserSupport

import kotlinx.android.synthetic.main.s_activity_update_withdrawal_pwd.*

import java.util.concurrent.TimeUnit

/**
 *修改提款密码
 */
class UpdateWithdrawalPwdActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            // When no withdrawal password is set there is nothing to change, so the caller is sent
            // to SheZhiMiMaActivity instead.
            if (SszUserSupport.isSetWithdrawalPwd())
                context.startActivity(Intent(context, UpdateWithdrawalPwdActivity::class.java))
            else
                context.startActivity(Intent(context, SheZhiMiMaActivity::class.java))
        }
    }

    //生命周期----------------------生命周期------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_update_withdrawal_pwd)
        initUI()
    }
    //生命周期----------------------生命周期------------------------
    //方法----------------------方法------------------------
    @SuppressLint("CheckResult")
    private fun initUI() {
        tvUserName.text = SszUserSupport.userName
        // throttleFirst lets only the first click in each two-second window through, so quick
        // repeated taps cannot start parallel update requests.
        RxView.clicks(btnAction)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // An empty message means every check passed; any other text is shown as a
                    // toast and no request is made.
                    val msg = validate()
                    if (StringUtils.isNotEmpty(msg))
                        toast(msg)
                    else
                        doUpdate()
                }
    }

    private fun doUpdate() {
        // The repeated password is sent as well, though validate has already matched it. The
        // request is disposed when the activity is destroyed, so the success callback never runs
        // on a dead screen.
        HttpHelper.create(AccountApi::class.java)
                .updateWithdrawalPwd(etWithdrawalPwdOld.text.toString()
                        , etWithdrawalPwd.text.toString()
                        , etWithdrawalPwdRep.text.toString()
                        , 2)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>() {
                    override fun onHandlerSuccess(value: Any) {
                        toast("修改成功")
                        onBackPressed()
                    }
                })
    }

    private fun validate(): String {
        // Checks run in order and the first failure wins. With old 123456, new 654321 and repeat
        // 654320, the mismatch message is returned. With old, new and repeat all 111111, only the
        // last rule fails. Length counts characters, so any six characters pass the length checks.
        return when {
            etWithdrawalPwdOld.text.toString().length != 6 -> "请输入6位旧密码"
            etWithdrawalPwd.text.toString().length != 6 -> "请输入6位新密码"
            etWithdrawalPwd.text.toString() != etWithdrawalPwdRep.text.toString() -> "两次密码输入不一致"
            etWithdrawalPwdOld.text.toString() == etWithdrawalPwd.text.toString() -> "旧密码不能和新密码相同"
            else -> ""
        }
    }
    //方法----------------------方法------------------------
}
