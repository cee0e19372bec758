/*
 * Changes the signed-in user's password. initUI shows the stored user name, applies
 * PasswordInputFilter to the three password fields, and throttles the action button. Each accepted
 * tap runs validate, and when that returns an empty string, doUpdate sends the old, new and
 * repeated passwords. A successful response shows a message and closes the screen.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter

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
import com.talviren.ttzclib.module.usercenter.util.PasswordInputFilter

import kotlinx.android.synthetic.main.activity_update_pwd.*

import java.util.concurrent.TimeUnit

class UpdatePwdActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpdatePwdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_pwd)
        initUI()
    }

    private fun initUI() {
        tvUserName.text = UserAccountSupport.getUserName()
        val filters = arrayOf<InputFilter>(PasswordInputFilter())
        etUserPwdOld.filters = filters
        etUserPwd.filters = filters
        etUserPwdRep.filters = filters
        // throttleFirst drops further taps for two seconds after an accepted one, so a quick
        // double tap sends at most one request.
        RxView.clicks(btnAction).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val msg = validate()
            if (StringUtils.isNotEmpty(msg)) {
                msg.toast()
                return@subscribe
            }
            doUpdate()
        }
    }

    private fun doUpdate() {
        // The repeated password is sent too, even though validate has already matched it against
        // the new one.
        HttpHelper.create(AccountApi::class.java)
                .ttUpdatePwd(etUserPwdOld.text.toString(), etUserPwd.text.toString(), etUserPwdRep.text.toString())
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>() {
                    // The response body is typed as Any and ignored; only success matters here.
                    override fun onHandlerSuccess(value: Any) {
                        "修改成功".toast()
                        onBackPressed()
                    }
                })
    }

    /**
     * Returns the first failing check's message. The old and new passwords must each be 6 to 20
     * characters inclusive, the repeat must match, and the new password must differ from the old.
     * For example, old "abcdef" and new "abcdef" typed twice pass the first three checks and fail
     * the last.
     */
    private fun validate(): String {
        if (6 > etUserPwdOld.text.toString().length || 20 < etUserPwdOld.text.toString().length) {
            return "请输入旧密码"
        }
        if (6 > etUserPwd.text.toString().length || 20 < etUserPwd.text.toString().length) {
            return "请输入正确格式的密码"
        }
        if (etUserPwdRep.text.toString() != etUserPwd.text.toString()) {
            return "两次密码输入不一致"
        }
        if (etUserPwdOld.text.toString() == etUserPwd.text.toString()) {
            return "旧密码不能和新密码相同"
        }
        return ""
    }
}
