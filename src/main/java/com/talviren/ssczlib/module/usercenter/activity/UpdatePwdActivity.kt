/*
 * Changes the current user's password. It shows the last logged-in user name and limits the three
 * password fields with the same filter. On a throttled button tap it validates locally, then sends
 * the old, new and repeated passwords with a fixed 1 to the account API. A successful response
 * shows a toast and closes the screen; error handling is left to BaseObserver.
 */
package com.talviren.ssczlib.module.usercenter.activity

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
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.PasswordInputFilter
import com.talviren.ssczlib.utils.SszUserSupport
import kotlinx.android.synthetic.main.s_activity_update_pwd.*

import java.util.concurrent.TimeUnit

class UpdatePwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_update_pwd)
        initUI()
    }

    private fun initUI() {
        //初始化
        tvUserName.text = SszUserSupport.lastLoginUserName
        //限定输入规则
        val pwdFilters = arrayOf<InputFilter>(PasswordInputFilter())
        etUserPwdOld.filters = pwdFilters
        etUserPwd.filters = pwdFilters
        etUserPwdRep.filters = pwdFilters
        // throttleFirst accepts one tap per 2 seconds, so a double tap does not send two update
        // requests.
        RxView.clicks(btnAction).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val msg = validate()
            if (StringUtils.isNotEmpty(msg)) {
                toast(msg)
                return@subscribe
            }
            doUpdate()
        }
    }

    private fun doUpdate() {
        val accountApi = HttpHelper.create(AccountApi::class.java)
        // All three fields are sent as typed, including the repeat, even though validate has
        // already made it equal to the new password.
        accountApi.ssUpdatePwd(
            etUserPwdOld.text.toString(),
            etUserPwd.text.toString(),
            etUserPwdRep.text.toString(),
            1
        ).compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                object : BaseObserver<Any>() {
                    override fun onHandlerSuccess(value: Any) {
                        toast("修改成功")
                        onBackPressed()
                    }
                }
            )
    }

    private fun validate(): String {
        // Old and new passwords must be 6 to 20 characters inclusive, so 5 or 21 characters fail
        // while 6 and 20 pass. A bad old-password length is reported before any new-password
        // problem. The new-equals-old check runs last, so entering "abcdef" in all three fields
        // gives the same-password message.
        return if (etUserPwdOld.text.toString().length < 6 || etUserPwdOld.text.toString().length > 20) {
            "请输入旧密码"
        } else if (etUserPwd.text.toString().length < 6 || etUserPwd.text.toString().length > 20) {
            "请输入正确格式的密码"
        } else if (etUserPwd.text.toString() != etUserPwdRep.text.toString()) {
            "两次密码输入不一致"
        } else if (etUserPwdOld.text.toString() == etUserPwd.text.toString()) {
            "旧密码不能和新密码相同"
        } else ""
    }

    companion object {
        /**
         * Uses plain startActivity, so no result is reported back to the caller.
         */
        fun start(context: Context) {
            Intent(context, UpdatePwdActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
