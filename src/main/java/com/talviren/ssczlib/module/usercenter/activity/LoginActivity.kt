/*
 * Runs the login screen: a picture verification code is fetched on open and on each tap of the
 * code image, and the returned token is kept in mVerificationCode. A throttled login tap checks
 * the token and the three text fields, then sends username, password, typed code and token to
 * AccountApi.ssLogin. On success the user is stored, RESULT_OK is set and the screen closes; a
 * successful sign-up started from here ends the screen the same way. A global layout listener
 * scrolls the root view so the login button stays above the soft keyboard.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.entity.LoginReq
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.entity.VerificationCodeResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.glide.GlideUtils

import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the sign-up screen; onActivityResult matches it before treating a
         * result as a finished sign-up.
         */
        const val REQUEST_SIGN_UP = 0x1000

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets start be called from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, LoginActivity::class.java)
            // The caller gets RESULT_OK in its onActivityResult only after a login or sign-up
            // succeeds.
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Token of the current picture code: null while a fetch is running or after it failed, and the
     * login click refuses to send a request while it is null.
     */
    private var mVerificationCode: VerificationCodeResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_login_activty)
        // Runs SszUserSupport.doLoginOut before the code fetch and view setup.
        SszUserSupport.doLoginOut()
        getCode()
        init()
    }

    private fun getCode() {
        // Cleared first so a stale token cannot be submitted while the new image is loading.
        mVerificationCode = null
        val tvCodeMsg = findViewById<TextView>(R.id.tvCodeMsg)
        tvCodeMsg.text = "正在获取.."
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks never touch views of a dead screen.
        HttpHelper.create(AccountApi::class.java)
                .getPicToken()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<VerificationCodeResp>() {
                    override fun onHandlerSuccess(value: VerificationCodeResp) {
                        mVerificationCode = value
                        // Image URL is the constant prefix plus picToken; GlideUtils gets the
                        // image, progress and message views to update.
                        GlideUtils.setVerificationImage(
                                this@LoginActivity,
                                SszConstantUtils.SSZ_VERIFICATION_PIC_URL + value.picToken,
                                findViewById<ImageView>(R.id.ivCode),
                                findViewById<ProgressBar>(R.id.progressBar),
                                findViewById<TextView>(R.id.tvCodeMsg)
                        )
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        super.onHandlerError(code, msg)
                        // Both failure paths leave the same state: empty image, hidden progress
                        // bar and a retry prompt; tapping the image calls getCode again.
                        findViewById<ImageView>(R.id.ivCode).setBackgroundResource(android.R.color.transparent)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<TextView>(R.id.tvCodeMsg).text = "请点击重试"
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        findViewById<ImageView>(R.id.ivCode).setBackgroundResource(android.R.color.transparent)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<TextView>(R.id.tvCodeMsg).text = "请点击重试"
                    }
                })
    }

    private fun init() {
        findViewById<Button>(R.id.btnSignUp).click {
            SignUpActivity.startActivityForResult(this, REQUEST_SIGN_UP)
        }
        // throttleFirst keeps the first tap and drops others for 2 seconds: taps at 0 s, 1 s and
        // 2.5 s give two logins, at 0 s and 2.5 s.
        addToManaged(RxView.clicks(findViewById<Button>(R.id.btnDoLogin))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    closeKeyboard(findViewById<Button>(R.id.btnDoLogin))
                    // Checks run in order: token present, then fields filled, then the request is
                    // sent.
                    if (mVerificationCode == null) {
                        "验证码错误".toast()
                        return@subscribe
                    }
                    val tips = validate()
                    if (StringUtils.isNotEmpty(tips)) {
                        tips.toast()
                        return@subscribe
                    }
                    val userName = findViewById<EditText>(R.id.etUserName)
                            .text.toString()
                    val password = findViewById<EditText>(R.id.etUserPwd)
                            .text.toString()
                    val code = findViewById<EditText>(R.id.etCode)
                            .text.toString()
                    // mVerificationCode was checked non-null above in this same handler, so the !!
                    // holds here.
                    doLogin(LoginReq(userName, password, code, mVerificationCode!!.picToken))
                })
        addToManaged(RxView.clicks(findViewById<ImageView>(R.id.ivCode))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    getCode()
                    // The progress bar is shown by this click handler, not by getCode, so the
                    // first load in onCreate relies on the layout's initial state.
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                })
        val lastUserName = SszUserSupport.lastLoginUserName
        // Prefills the username last used, as returned by SszUserSupport.
        findViewById<EditText>(R.id.etUserName).setText(lastUserName)
        addLayoutListener(findViewById<LinearLayout>(R.id.rootView), findViewById<Button>(R.id.btnDoLogin))
    }

    /**
     * Returns the message for the first empty field, in the order username, password, code; an
     * empty string means all are filled, and the caller treats anything non-empty as failure.
     */
    private fun validate(): String = when {
        StringUtils.isEmpty(findViewById<EditText>(R.id.etUserName).text.toString()) -> "请输入用户名"
        StringUtils.isEmpty(findViewById<EditText>(R.id.etUserPwd).text.toString()) -> "请输入密码"
        StringUtils.isEmpty(findViewById<EditText>(R.id.etCode).text.toString()) -> "请输入验证码"
        else -> ""
    }

    private fun doLogin(loginReq: LoginReq) {
        // Disabled to block repeat submits; onFinal enables it again however the request ends.
        findViewById<Button>(R.id.btnDoLogin).isEnabled = false
        HttpHelper.create(AccountApi::class.java)
                .ssLogin(loginReq.username, loginReq.password, loginReq.imgCode, loginReq.picToken)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<SszUser>(this) {
                    override fun onHandlerSuccess(value: SszUser) {
                        // Stores the user before setting the result, so the caller sees the stored
                        // login when it handles RESULT_OK.
                        SszUserSupport.resetLoginUser(value)
                        "登录成功".toast()
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        // Error code 502 gets a fresh picture code with no toast (getCode also
                        // clears the old token); any other code toasts the server message.
                        if (code == 502) {
                            getCode()
                        } else {
                            msg.toast()
                        }
                    }

                    override fun onFinal() {
                        findViewById<Button>(R.id.btnDoLogin).isEnabled = true
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful sign-up ends this screen with RESULT_OK too, so the caller handles it like
        // a login.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SIGN_UP) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 软键盘弹起时滚动 main，使 scroll 显示在键盘上方；收起时复位
     */
    private fun addLayoutListener(main: View, scroll: View) {
        // Runs on every global layout pass, so each pass recomputes from an unscrolled position
        // and is repeatable.
        main.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                //1、获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect)
                //2、获取main在窗体的不可视区域高度
                val mainInvisibleHeight = main.rootView.height - rect.bottom
                //3、不可见区域大于屏幕的1/4时，判断软键盘出现
                if (mainInvisibleHeight > main.rootView.height / 4) {
                    // Reset first so getLocationInWindow measures the button's unscrolled
                    // position.
                    main.scrollTo(0, 0)
                    //4、获取scrollToView在窗体的坐标
                    val location = IntArray(2)
                    scroll.getLocationInWindow(location)
                    //5、计算main滚动的高度
                    //(location[1]+scroll.getHeight()) 获取scroll底部距离窗体顶部的距离
                    //(location[1]+scroll.getHeight())-rect.bottom 计算得到要滚动的距离
                    val srollHeight = location[1] + scroll.height - rect.bottom
                    //6、调用main的scrollTo实现滚动
                    if (srollHeight > 0) {
                        // A value of zero or less means the button is already above the keyboard,
                        // and the view stays at 0.
                        main.scrollTo(0, srollHeight)
                    }
                } else {
                    //软键盘收起时复位
                    main.scrollTo(0, 0)
                }
            }
        })
    }

}
