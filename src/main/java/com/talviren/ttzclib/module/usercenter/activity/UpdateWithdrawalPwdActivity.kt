/*
 * Changes the withdrawal password. start sends the user here only when a password already exists,
 * and otherwise to the screen for setting one. Button taps are throttled and checked locally. The
 * first failing check is shown as a toast and no request is sent. Otherwise the old, new and
 * repeated values go to the server, and success shows a toast and closes the screen.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyPassWordActivity

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_update_withdrawal_pwd.*

/**
 * 修改提款密码
 */
class UpdateWithdrawalPwdActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            // This routing decides which screen opens, so this activity assumes a password is
            // already set.
            if (UserAccountSupport.isSetWithdrawalPwd()) {
                context.startActivity(Intent(context, UpdateWithdrawalPwdActivity::class.java))
            } else {
                context.startActivity(Intent(context, DrawMoneyPassWordActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_withdrawal_pwd)
        initUI()
    }

    private fun initUI() {
        tvUserName.text = UserAccountSupport.getUserName()
        // throttleFirst keeps a tap and ignores any others in the next two seconds. For example,
        // taps at 0 s, 1 s and 2.5 s process only the first and last.
        RxView.clicks(btnAction)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    val msg = validate()
                    // An empty result means every check passed.
                    if (StringUtils.isNotEmpty(msg)) {
                        msg.toast()
                        return@subscribe
                    }
                    doUpdate()
                }
    }

    private fun doUpdate() {
        HttpHelper.create(AccountApi::class.java)
                .updateWithdrawalPwd(
                        etWithdrawalPwdOld.text.toString(),
                        etWithdrawalPwd.text.toString(),
                        etWithdrawalPwdRep.text.toString()
                )
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>() {
                    override fun onHandlerSuccess(value: Any) {
                        "修改成功".toast()
                        onBackPressed()
                    }
                })
    }

    // The checks run in order and only the first failure is returned. For example, old "12345"
    // with new "123456" reports the old-password length. Length counts characters of any kind.
    private fun validate(): String {
        var result = ""
        if (etWithdrawalPwdOld.text.toString().length != 6) {
            result = "请输入6位旧密码"
        } else if (etWithdrawalPwd.text.toString().length != 6) {
            result = "请输入6位新密码"
        } else if (etWithdrawalPwd.text.toString() != etWithdrawalPwdRep.text.toString()) {
            result = "两次密码输入不一致"
        } else if (etWithdrawalPwdOld.text.toString() == etWithdrawalPwd.text.toString()) {
            result = "旧密码不能和新密码相同"
        }
        return result
    }

}
