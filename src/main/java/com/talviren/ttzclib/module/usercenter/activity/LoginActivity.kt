/*
 * Runs a login screen. On creation it fetches a verification image and keeps the response.
 * Throttled button clicks then check the three input fields and send a login request with the
 * stored code id, app metadata and the push registration id. mVerificationCode is the shared
 * state: it is cleared before every fetch, so login clicks are refused until a new code arrives. A
 * global layout listener scrolls the root view so the login button stays above the soft keyboard.
 * Both companion starters log the current account out before opening the screen.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import cn.jpush.android.api.JPushInterface

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.getAppMetaData
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.entity.account.LoginReq
import com.talviren.ttzclib.entity.account.UserInfo
import com.talviren.ttzclib.entity.account.VerificationCodeResp
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.chessgames.ChangeNetEnvActivity
import com.talviren.ttzclib.utils.glide.GlideUtils

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_login_activty.*

class LoginActivity : BaseActivity() {

    // Holds the latest code response; its id goes into LoginReq, and null means no code is
    // available yet.
    private var mVerificationCode: VerificationCodeResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_activty)
        getCode()
        init()
    }

    private fun getCode() {
        // Clearing first means a login click during a refresh gets the error toast instead of
        // sending the old code id.
        mVerificationCode = null
        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, so these
        // callbacks stop touching the views after that.
        HttpHelper.create(AccountApi::class.java).verificationCode
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<VerificationCodeResp>() {
                override fun onHandlerSuccess(data: VerificationCodeResp) {
                    mVerificationCode = data
                    GlideUtils.setVerificationImage(this@LoginActivity, data.url, ivCode, progressBar)
                }

                override fun onHandlerError(code: Int, msg: String) {
                    super.onHandlerError(code, msg)
                    // On failure this clears the placeholder background and spinner that a tap on
                    // the image set; mVerificationCode stays null.
                    ivCode.setBackgroundResource(android.R.color.transparent)
                    progressBar.visibility = View.GONE
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ivCode.setBackgroundResource(android.R.color.transparent)
                    progressBar.visibility = View.GONE
                }
            })
    }

    private fun init() {
        btnSignUp.click {
            SignUpActivity.startActivityForResult(this, REQUEST_SIGN_UP)
        }

        // throttleFirst(2, SECONDS) passes only the first click in each two-second window, so a
        // double tap cannot send two login requests.
        val doLogin = RxView.clicks(btnDoLogin)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val verificationCodes = this.mVerificationCode
                if (verificationCodes == null) {
                    toast("验证码错误")
                    return@subscribe
                }
                val msg = validate()
                if (StringUtils.isNotEmpty(msg)) {
                    toast(msg)
                    return@subscribe
                }
                val userName = etUserName.text.toString()
                val pwd = etUserPwd.text.toString()
                val code = etCode.text.toString()
                doLogin(LoginReq(userName, pwd, code, mVerificationCode!!.id))
            }
        addToManaged(doLogin)

        val disposable = RxView.clicks(ivCode)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                getCode()
                // Tapping the image starts a refresh and shows the placeholder and spinner until
                // the fetch callbacks replace or clear them.
                ivCode.setBackgroundResource(R.color.verification_code_bg)
                progressBar.visibility = View.VISIBLE
            }
        addToManaged(disposable)

        // Prefills the user name with the one stored from the last login.
        val lastName = UserAccountSupport.getLastLoginUserName()
        etUserName.setText(lastName)

        //处理软键盘弹出
        addLayoutListener(rootView, btnDoLogin)
        //显示调试网络模式
        tvChangeNetLine.click {
            ChangeNetEnvActivity.start(this)
        }
    }

    // Returns the first failing message, or an empty string when all checks pass. The ranges are
    // inclusive: a 3-character name fails at once and the password is never checked, while a
    // 16-character name passes.
    private fun validate(): String {
        var validateMsg: String
        if ((4..16).contains(etUserName.text.toString().length)) {
            validateMsg = ""
        } else {
            return "请输入正确格式的用户名"
        }
        if ((6..20).contains(etUserPwd.text.toString().length)) {
            validateMsg = ""
        } else {
            return "请输入正确格式的密码"
        }
        if (!StringUtils.isEmpty(etCode.text.toString())) {
            validateMsg = ""
        } else {
            return "请输入验证码"
        }
        return validateMsg
    }

    private fun doLogin(loginReq: LoginReq) {
        closeKeyboard(btnDoLogin)
        // The button stays disabled until onFinal runs, which blocks repeat submissions whatever
        // the outcome.
        btnDoLogin.isEnabled = false
        HttpHelper.create(AccountApi::class.java).ttLogin(loginReq.username,
            loginReq.password,
            loginReq.code,
            loginReq.id,
            getAppMetaData("JPUSH_APPKEY"),
            getAppMetaData("M_SECRET"),
            JPushInterface.getRegistrationID(application))
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<UserInfo>(this) {

                override fun onHandlerSuccess(userInfo: UserInfo) {
                    UserAccountSupport.addLoginData(userInfo)
                    toast("登录成功")
                    // The caller receives RESULT_OK, then onBackPressed closes the screen.
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                }

                override fun onHandlerError(code: Int, msg: String) {
                    // Every error clears the typed code. A 502 fetches a new image without showing
                    // msg; other codes show the server message.
                    etCode.setText("")
                    // 验证码失效时重新获取
                    if (code == 502) {
                        getCode()
                    } else {
                        toast(msg)
                    }
                }

                override fun onFinal() {
                    btnDoLogin.isEnabled = true
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful sign-up also ends this screen with RESULT_OK, passing the result on to
        // whoever started the login.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SIGN_UP) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 软键盘弹出时滚动布局，使 scroll 视图保持可见
     */
    private fun addLayoutListener(main: View, scroll: View) {
        main.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                main.getWindowVisibleDisplayFrame(rect)
                // This is the height of the window hidden below the visible frame. For example,
                // with a root height of 2000 and rect.bottom 1200, the hidden part is 800, which
                // is more than 2000 / 4 = 500, so the keyboard counts as shown.
                val mainInvisibleHeight = main.rootView.height - rect.bottom
                val screenHeight = main.rootView.height
                if (mainInvisibleHeight > screenHeight / 4) {
                    // Resetting the scroll first means the button's window position is measured
                    // unscrolled. With the button bottom at 1300 and rect.bottom at 1200, the view
                    // scrolls by 100.
                    main.scrollTo(0, 0)
                    val location = IntArray(2)
                    scroll.getLocationInWindow(location)
                    val srollHeight = location[1] + scroll.height - rect.bottom
                    if (srollHeight > 0) {
                        main.scrollTo(0, srollHeight)
                    }
                } else {
                    // If no more than a quarter of the height is hidden, the keyboard counts as
                    // closed and the scroll resets.
                    main.scrollTo(0, 0)
                }
            }
        })
    }

    companion object {

        /**
         * 注册的请求码
         */
        const val REQUEST_SIGN_UP = 0x1000

        @JvmStatic
        fun start(context: Context) {
            UserAccountSupport.doLoginOut()
            val intent = Intent(context, LoginActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(context: Activity, requestCode: Int) {
            // This starter returns the login result to the calling activity through requestCode.
            UserAccountSupport.doLoginOut()
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
