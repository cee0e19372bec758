/*
 * Registers a new account. On creation it requests a picture token and loads the matching captcha
 * image. It then wires the protocol and login links, the register button and a throttled captcha
 * refresh. Registering first runs the local validation and then needs a fetched token in
 * mVerificationCode. It sends the username, the password twice, the typed code, that token and the
 * stored referrer. On success the returned user becomes the logged-in user, and the activity
 * finishes with RESULT_OK for the caller that used startActivityForResult.
 */
package com.talviren.ssczlib.module.usercenter.activity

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

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.ComLibSpUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.entity.VerificationCodeResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.PasswordInputFilter
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.glide.GlideUtils
import kotlinx.android.synthetic.main.s_activity_sign_up.*

import java.util.concurrent.TimeUnit

class SignUpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_sign_up)
        // getCode runs before initUI, so the captcha request is already in flight while the views
        // are set up. Both only touch views that setContentView has already inflated.
        getCode()
        initUI()
    }

    /**
     * Holds the last successful token response. It is null while a request is pending or after one
     * failed, and the register button treats null as a need to fetch again.
     */
    private var mVerificationCode: VerificationCodeResp? = null//验证码

    /**
     * 获取验证码
     */
    private fun getCode() {
        // Cleared first so that an old token is never sent with a code typed for the new image.
        mVerificationCode = null
        tvErrorMsg.text = "正在获取.."
        HttpHelper.create(AccountApi::class.java)
            .getPicToken()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<VerificationCodeResp>() {
                override fun onHandlerSuccess(value: VerificationCodeResp) {
                    mVerificationCode = value
                    // The image URL is the base constant with the token appended. The progress bar
                    // and error text are passed along with the image view.
                    GlideUtils.setVerificationImage(
                        this@SignUpActivity,
                        SszConstantUtils.SSZ_VERIFICATION_PIC_URL + value.picToken,
                        ivCode,
                        progressBar,
                        tvErrorMsg
                    )
                }

                // Server-side errors and transport errors reset the captcha area in the same way.
                // Both leave the prompt asking the user to tap the image to retry.
                override fun onHandlerError(code: Int, msg: String) {
                    super.onHandlerError(code, msg)
                    ivCode.setBackgroundResource(android.R.color.transparent)
                    progressBar.visibility = View.GONE
                    tvErrorMsg.text = "请点击重试"
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ivCode.setBackgroundResource(android.R.color.transparent)
                    progressBar.visibility = View.GONE
                    tvErrorMsg.text = "请点击重试"
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        val protocol = SpannableString("《法律声明》")
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {

            }

            // Colours the link text and removes the underline and shadow that the default span
            // styling draws.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@SignUpActivity, R.color.t_colorPrimary)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

        }, 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvProtocol.text = "我已年满18周岁，并且同意接受"
        tvProtocol.append(protocol)
        // LinkMovementMethod is required for ClickableSpan taps to be delivered. The transparent
        // highlight hides the selection flash on tap.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)

        val login = SpannableString("去登录")
        login.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@SignUpActivity,
                    R.color.t_colorPrimary
                )
            ), 0, login.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping this span closes the screen through onBackPressed, returning to whatever started
        // it.
        login.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                onBackPressed()
            }

        }, 0, login.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvToLogin.text = "我已经有账号，"
        tvToLogin.append(login)
        tvToLogin.movementMethod = LinkMovementMethod.getInstance()

        btnDoRegister.click {
            // validate returns an empty string when every field passes, so any non-empty result is
            // the message to show.
            val msg = validate()
            if (StringUtils.isNotEmpty(msg)) {
                toast(msg)
                return@click
            }
            if (mVerificationCode == null) {
                toast("请重新获取验证码")
                return@click
            }
            // Only the first password field is sent, because validate has already ensured the
            // repeat field matches it exactly.
            doRegister(etUserName.text.toString(), etUserPwd.text.toString())
        }
        addToManaged(
            RxView.clicks(ivCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    getCode()
                    // The placeholder background and spinner are restored after getCode starts,
                    // because the error paths had cleared them.
                    ivCode.setBackgroundResource(R.color.s_verification_code_bg)
                    progressBar.visibility = View.VISIBLE
                })
        //限定输入规则
        val pwdFilters = arrayOf<InputFilter>(PasswordInputFilter())
        // Both fields share the same filter array and therefore the same PasswordInputFilter
        // instance.
        etUserPwd.filters = pwdFilters
        etUserPwdRep.filters = pwdFilters
    }

    private fun doRegister(userName: String, password: String) {
        val accountApi = HttpHelper.create(AccountApi::class.java)
        accountApi.ssSignUp(
            userName,
            password,
            password,
            etCode.text.toString(),
            mVerificationCode!!.picToken!!,
            ComLibSpUtils.getReferrer()
        )
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<SszUser>(this, false) {
                override fun onHandlerSuccess(value: SszUser) {
                    // The new user is stored before setResult and onBackPressed. As a result, the
                    // caller receives RESULT_OK only after the login state has been updated.
                    SszUserSupport.resetLoginUser(value)
                    toast("恭喜您注册成功")
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                }
            })
    }

    /**
     * 校验
     */
    private fun validate(): String {
        // Checks run in order and only the first failure is reported. For example, an unchecked
        // protocol box with every field empty yields only the protocol message. The repeat
        // comparison is exact, so "abc" and "abc " do not match.
        return if (!cbProtocol.isChecked) {
            "请同意接受法律声明"
        } else if (StringUtils.isEmpty(etUserName.text.toString())) {
            "请输入用户名"
        } else if (StringUtils.isEmpty(etUserPwd.text.toString())) {
            "请输入密码"
        } else if (etUserPwdRep.text.toString() != etUserPwd.text.toString()) {
            "两次密码输入不一致"
        } else if (StringUtils.isEmpty(etCode.text.toString())) {
            "请输入验证码"
        } else ""
    }

    companion object {
        /**
         * The caller's onActivityResult sees RESULT_OK for this requestCode only after a
         * successful registration.
         */
        fun startActivityForResult(context: Activity, requestCode: Int) {
            Intent(context, SignUpActivity::class.java).run {
                context.startActivityForResult(this, requestCode)
            }
        }
    }
}
