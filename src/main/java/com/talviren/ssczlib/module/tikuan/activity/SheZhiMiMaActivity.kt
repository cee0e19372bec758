/*
 * Lets the user set a six-character withdrawal password. init reads the stored flag, shows a
 * prompt dialog when no password is set, and wires the button to clickSetPassWord. That method
 * checks both entries and sends them to the server. On success it stores the flag, returns result
 * code 200 with the server message under KEY_VALUE_MSG, and closes the screen. A caller that
 * started it with request code 200, as TiKuanActivity does, therefore sees matching codes.
 */
package com.talviren.ssczlib.module.tikuan.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.activity.CZBaseActivity
import com.talviren.ssczlib.module.tikuan.dialog.TiShiDialogFragment
import com.talviren.ssczlib.utils.SszUserSupport
import kotlinx.android.synthetic.main.s_activity_she_zhi_mi_ma.*

/**
 * 设置提款密码
 */
class SheZhiMiMaActivity : CZBaseActivity() {

    companion object {
        val KEY_VALUE_MSG = "value_msg"
        /**
         * The screen is started for a result so that the caller can learn that the password was
         * set and show its own confirmation.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, SheZhiMiMaActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    // Holds the stored flag, read once in init. Only the prompt decision uses it.
    var isHaveDMPWD: Boolean = false

    override fun layoutId(): Int {
        return R.layout.s_activity_she_zhi_mi_ma
    }

    override fun init() {
        mSetTitle("设置提款密码")

        isHaveDMPWD = SszUserSupport.isSetWithdrawalPwd()

        if (!isHaveDMPWD) {
            TiShiDialogFragment.newInstance("您还没有设置提款密码，请先设置").show(supportFragmentManager, "")
        }
        // 屏蔽光标
        et_draw_money_password_2.isCursorVisible = false
        et_draw_money_password_1.isCursorVisible = false

        // 设置密码
        btn_set_password.setOnClickListener { clickSetPassWord() }

        // The cursors start hidden and come back only after a tap on each field. Nothing hides
        // them again.
        et_draw_money_password_2.setOnClickListener {
            et_draw_money_password_2.isCursorVisible = true
        }
        et_draw_money_password_1.setOnClickListener {
            et_draw_money_password_1.isCursorVisible = true
        }
    }


    private fun clickSetPassWord() {
        val psd1 = et_draw_money_password_1.text.toString()
        val psd2 = et_draw_money_password_2.text.toString()
        if (TextUtils.isEmpty(psd1) || TextUtils.isEmpty(psd2)) {
            ToastUtils.showToast("密码不能为空")
            return
        }

        val zz = "^[0-9a-zA-Z]{6}"


        // matches() needs the whole text to fit the pattern, so only exactly six ASCII letters or
        // digits pass: "ab12CD" passes, while "ab12C" and "ab12CD7" fail.
        if (!psd1.matches(zz.toRegex()) || !psd2.matches(zz.toRegex()) || psd1.length != 6 || psd2.length != 6) {
            ToastUtils.showToast("密码只能是6位只能含有数字字母")
            return
        }

        // Equality is checked only after both entries passed the format check.
        if (psd1 != psd2) {
            ToastUtils.showToast("两次输入的密码不正确")
            return
        }
        // The subscription is bound to DESTROY, so the callbacks do not run after the activity is
        // destroyed.
        HttpHelper.create(TiKuanApi::class.java).setDrawMoneyPwd(psd1, psd2)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>(this@SheZhiMiMaActivity, true) {
                    // Left empty because the success handling needs the message, which
                    // onSuccessNext receives in the full result.
                    override fun onHandlerSuccess(value: Any) {
                    }

                    override fun onSuccessNext(value: HttpRootResult<Any>) {
                        super.onSuccessNext(value)
                        ToastUtils.showToast(value.msg)
                        intent.putExtra(KEY_VALUE_MSG, value.msg)
                        // 200 is the same value TiKuanActivity uses as its request code, and its
                        // onActivityResult requires both codes to be 200.
                        setResult(200, intent)
                        // The local flag is updated so that later isSetWithdrawalPwd checks pass
                        // without another prompt.
                        SszUserSupport.hasSetWithdrawalPwd(true)
                        finish()
                    }
                })
    }
}
