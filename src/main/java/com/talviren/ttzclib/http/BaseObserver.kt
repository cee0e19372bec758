package com.talviren.ttzclib.http

import android.app.Dialog
import android.content.Context
import com.google.gson.JsonParseException
import com.talviren.commonlib.kotlin.loge
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.NetworkUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.module.account.UserAccountSupport
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Unwraps HttpRootResult. Code 200 goes to onSuccessNext and then onHandlerSuccess. Code 501
 * (ACONST.CODE_LOGIN_FAIL) logs the user out. Any other code goes to onHandlerError, which shows
 * the message. onFinal runs after every result and on error; the loading dialog, when asked for,
 * is shown on subscribe and dismissed after onFinal.
 */
abstract class BaseObserver<T> : Observer<HttpRootResult<T>> {

    private var mPd: Dialog? = null

    constructor()

    @JvmOverloads
    constructor(context: Context, needLoading: Boolean = true) {
        if (needLoading) mPd = GlobalProgressDialog(context, true)
    }

    override fun onSubscribe(d: Disposable) {
        val pd = mPd ?: return
        if (!pd.isShowing && pd.ownerActivity?.isFinishing != true) pd.show()
    }

    override fun onNext(value: HttpRootResult<T>) {
        when (value.code) {
            SUCCESS -> {
                onSuccessNext(value)
                onHandlerSuccess(value.data)
            }
            LOGIN_FAIL -> {
                if (showHttpErrorMsg()) value.msg?.toast()
                UserAccountSupport.doLoginOut()
            }
            else -> onHandlerError(value.code, value.msg ?: "未知错误")
        }
        onFinal()
        dismiss()
    }

    override fun onError(e: Throwable) {
        loge(e.toString())
        onFinal()
        dismiss()
        if (showHttpErrorMsg()) {
            when {
                !NetworkUtils.isConnected() -> "当前网络不可用，请检查网络情况".toast()
                e is HttpException -> "网络连接超时，\n请稍后重试(net:${e.code()})".toast()
                e is SocketTimeoutException || e is UnknownHostException -> "网络连接超时，\n请稍后重试".toast()
                e is ConnectException -> "网络连接失败，\n请稍后重试".toast()
                e is JsonParseException -> "数据异常，请稍后重试".toast()
                else -> "异常错误，请稍后重试\n(${e.message})".toast()
            }
        }
    }

    override fun onComplete() {
    }

    private fun dismiss() {
        try {
            if (mPd?.isShowing == true) mPd?.dismiss()
        } catch (e: Exception) {
        }
    }

    /** Whether errors are shown as a toast. */
    open fun showHttpErrorMsg() = true

    /** The whole answer of a success, before onHandlerSuccess. */
    open fun onSuccessNext(value: HttpRootResult<T>) {
    }

    abstract fun onHandlerSuccess(value: T)

    open fun onHandlerError(code: Int, msg: String) {
        if (showHttpErrorMsg()) msg.toast()
    }

    /** Runs after every answer and every error. */
    open fun onFinal() {
    }
}

/** Top-level constants, not companion ones: a companion would be what `this` means in the
 * constructor arguments of `object : BaseObserver<T>(this)`. */
private const val SUCCESS = 200
private const val LOGIN_FAIL = 501
