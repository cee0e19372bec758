/*
 * Registers a new account through a form that needs a server-issued image captcha. onCreate
 * requests the captcha, and getCode stores the response in mVerificationCode and loads its image;
 * tapping the image fetches a fresh one. The register button runs validate, then requires a stored
 * captcha response, then calls doRegister. A successful sign-up stores the login data, sets
 * RESULT_OK and closes the screen. Every network request is bound to the DESTROY event, so its
 * callbacks stop once the activity is destroyed.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import cn.jpush.android.api.JPushInterface

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.getAppMetaData
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.ComLibSpUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.entity.account.UserInfo
import com.talviren.ttzclib.entity.account.VerificationCodeResp
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.usercenter.util.PasswordInputFilter
import com.talviren.ttzclib.utils.glide.GlideUtils

import kotlinx.android.synthetic.main.activity_sign_up.*

import java.util.concurrent.TimeUnit

class SignUpActivity : BaseActivity() {
    /**
     * Holds the latest captcha response. It is null until one arrives and again while a reload is
     * pending, and the register button refuses to submit while it is null.
     */
    private var mVerificationCode: VerificationCodeResp? = null

    companion object {
        /**
         * Opens this screen for a result, so the caller can learn from RESULT_OK that registration
         * succeeded.
         */
        fun startActivityForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, SignUpActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // Called after setContentView because the request's callbacks look up ivCode and
        // progressBar by id.
        getCode()
        initUI()
    }

    private fun getCode() {
        // Cleared first so an old captcha id cannot be submitted while the new request is pending.
        // If the request fails, the field stays null and a submit attempt asks for a reload.
        mVerificationCode = null
        HttpHelper.create(AccountApi::class.java).getVerificationCode()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<VerificationCodeResp>() {
                    override fun onHandlerSuccess(value: VerificationCodeResp) {
                        mVerificationCode = value
                        // The response becomes the stored captcha and also supplies the url of the
                        // image shown in ivCode.
                        GlideUtils.setVerificationImage(this@SignUpActivity, value.url, this@SignUpActivity.findViewById<ImageView>(R.id.ivCode), this@SignUpActivity.findViewById<ProgressBar>(R.id.progressBar))
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        super.onHandlerError(code, msg)
                        // On a server-reported error, and likewise on a transport failure below,
                        // this clears the placeholder background and spinner that a reload tap
                        // turns on, leaving an empty image that can be tapped again.
                        this@SignUpActivity.findViewById<ImageView>(R.id.ivCode).setBackgroundResource(android.R.color.transparent)
                        this@SignUpActivity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@SignUpActivity.findViewById<ImageView>(R.id.ivCode).setBackgroundResource(android.R.color.transparent)
                        this@SignUpActivity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        // One clickable span covers the whole label, so a tap anywhere on it opens
        // UserAgreementActivity.
        val protocol = SpannableString("《法律声明》")
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                UserAgreementActivity.start(this@SignUpActivity)
            }

            // Recolors the link to the primary color, drops the underline that the default span
            // drawing adds, and clears any shadow.
            override fun updateDrawState(ds: TextPaint?) {
                super.updateDrawState(ds)
                ds?.color = ContextCompat.getColor(this@SignUpActivity, R.color.t_colorPrimary)
                ds?.isUnderlineText = false
                ds?.clearShadowLayer()
            }
        }, 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvProtocol.text = "我已年满18周岁，并且同意接受"
        tvProtocol.append(protocol)
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // color stops the pressed link from getting a visible background.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent))
        val login = SpannableString("去登录")
        login.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.t_colorPrimary)), 0, login.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        login.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                // Goes back to the previous screen without setting a result, so the caller does
                // not get RESULT_OK.
                onBackPressed()
            }
        }, 0, login.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvToLogin.text = "我已经有账号，"
        tvToLogin.append(login)
        tvToLogin.movementMethod = LinkMovementMethod.getInstance()

        btnDoRegister.click {
            // validate returns an empty string when every field passes. Any non-empty message is
            // shown and stops the submission.
            val msg = validate()
            if (StringUtils.isNotEmpty(msg)) {
                msg.toast()
                return@click
            }
            // Even valid input is held back until a captcha response exists, because its id is
            // sent with the sign-up.
            if (mVerificationCode == null) {
                "请重新获取验证码".toast()
                return@click
            }
            doRegister(etUserName.text.toString(), etUserPwd.text.toString())
        }

        // Tapping the captcha image reloads it, at most once every two seconds
        val disposable = RxView.clicks(ivCode).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    getCode()
                    // The placeholder background and visible spinner mark the reload in progress.
                    // The error callbacks in getCode undo both.
                    ivCode.setBackgroundResource(R.color.verification_code_bg)
                    progressBar.visibility = View.VISIBLE
                }
        // This click subscription is registered through addToManaged, unlike the network calls,
        // which are bound to a lifecycle event.
        disposable.addToManaged()
        // Both password fields share the same PasswordInputFilter array, so they accept the same
        // characters.
        val filters = arrayOf<InputFilter>(PasswordInputFilter())
        etUserPwd.filters = filters
        etUserPwdRep.filters = filters
    }


    private fun doRegister(userName: String, password: String) {
        closeKeyboard(btnDoRegister)
        // The push registration id, two app metadata values and the stored referrer are sent along
        // with the sign-up.
        val registrationID = JPushInterface.getRegistrationID(application)
        val appKey = getAppMetaData("JPUSH_APPKEY")
        val ms = getAppMetaData("M_SECRET")
        val referrer = ComLibSpUtils.referrer
        // The password is passed twice, as the password and as its confirmation, because validate
        // has already required the two fields to match. A null captcha falls back to an empty id.
        HttpHelper.create(AccountApi::class.java)
                .ttSignUp(userName, password, password, etCode.text.toString(),
                        mVerificationCode?.id ?: "", appKey, ms, registrationID, referrer)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<UserInfo>(this) {
                    override fun onHandlerSuccess(value: UserInfo) {
                        // Stores the returned UserInfo as the logged-in account. RESULT_OK then
                        // reaches the caller of startActivityForResult, and onBackPressed closes
                        // the screen.
                        UserAccountSupport.addLoginData(value)
                        "恭喜您注册成功".toast()
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                    }
                })
    }

    /**
     * Checks run in a fixed order and return the first failure's message, so the user sees one
     * problem at a time. The order is: protocol box checked, username 4 to 16 characters
     * inclusive, password 6 to 20, repeat matching, then captcha not empty. For example, a
     * 3-character username returns the username message even if the password is also too short.
     */
    private fun validate(): String {
        if (!cbProtocol.isChecked) {
            return "请同意接受法律声明"
        }
        if (4 > etUserName.text.toString().length || 16 < etUserName.text.toString().length) {
            return "请输入正确格式的用户名"
        }
        if (6 > etUserPwd.text.toString().length || 20 < etUserPwd.text.toString().length) {
            return "请输入正确格式的密码"
        }
        if (etUserPwdRep.text.toString() != etUserPwd.text.toString()) {
            return "两次密码输入不一致"
        }
        if (StringUtils.isEmpty(etCode.text.toString())) {
            return "请输入验证码"
        }
        return ""
    }
}
