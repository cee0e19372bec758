/*
 * Provides a base RxJava observer for HttpRootResult responses. It can show a progress dialog on
 * subscribe, routes each result by its code, and hides the dialog afterwards. Code 0 goes to
 * onSuccessNext and then onHandlerSuccess with the data. Code 10 shows the message and logs the
 * user out. Any other code goes to onHandlerError, which shows a toast by default. Transport and
 * parsing failures arrive in onError, which picks a toast by exception type. onFinal runs after
 * each onNext and each onError, and unSubscribe cancels the request through the Disposable kept
 * from onSubscribe.
 */
package com.talviren.ssczlib.http

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.ParseException

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.talviren.commonlib.kotlin.loge
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.NetworkUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.utils.SszUserSupport

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import org.json.JSONException

import retrofit2.HttpException

/**
 * T is the type of the data field; subclasses must implement onHandlerSuccess and may override the
 * other open hooks.
 */
abstract class BaseObserver<T> : Observer<HttpRootResult<T>> {
    /**
     * 请求对话框
     */
    private var mPd: Dialog? = null
    /**
     * 当前订阅
     */
    private var mDisposable: Disposable? = null

    /**
     * 构造 没有请求对话框的请求
     */
    constructor()

    /**
     * 构造 传入请求对话框的请求
     */
    constructor(pd: Dialog) {
        mPd = pd
    }

    /**
     * 构造 传入上下文 自行创建请求对话框的请求
     */
    constructor(context: Context, dialogCancelable: Boolean = true) {
        // The dialog is cancelable unless false is passed.
        mPd = GlobalProgressDialog(context, dialogCancelable)
    }


    /**
     * Runs first; it shows the dialog only if it is not already visible and its owner activity is
     * not finishing, then stores the Disposable for unSubscribe.
     */
    override fun onSubscribe(d: Disposable) {
        if (mPd != null && !mPd!!.isShowing && !mPd!!.ownerActivity.isFinishing) {
            mPd!!.show()
        }
        //建立关联
        mDisposable = d
    }

    override fun onNext(value: HttpRootResult<T>) {
        if (value.code == 0) { //请求成功：处理DATA对象
            onSuccessNext(value)
            onHandlerSuccess(value.data)
        } else if (value.code == 10) { //10：退出登录

            // Subclasses can return false from showHttpErrorMsg to silence this toast and the ones
            // in onError, but the logout still happens.
            if (showHttpErrorMsg()) {
                value.msg?.toast()
            }
            SszUserSupport.doLoginOut()
        } else { //其他异常：异常处理
            // A null server message falls back to "未知错误", so onHandlerError always receives a
            // non-null string.
            onHandlerError(value.code, value.msg ?: "未知错误")
        }
        // Runs for every code, after the handlers and before the dialog is hidden.
        onFinal()
        if (mPd != null) {
            // Any exception thrown while dismissing is swallowed, so onNext still returns
            // normally.
            try {
                if (mPd!!.isShowing) {
                    mPd!!.dismiss()
                }
            } catch (e: Exception) {
            }

        }
    }

    @SuppressLint("ShowToast")
    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Here onFinal runs before the toast, whereas onNext calls it after the handlers.
        onFinal()
        if (showHttpErrorMsg()) {
            // The order decides the message: an offline device gets the network message whatever
            // the exception is. An HttpException shows its status, for example "(net:500)".
            when {
                !NetworkUtils.isConnected() -> "当前网络不可用，请检查网络情况".toast()
                e is HttpException -> "网络连接超时，\n请稍后重试(net:${e.code()})".toast()
                e is SocketTimeoutException || e is UnknownHostException -> "网络连接超时，\n请稍后重试".toast()
                e is ConnectException -> "网络连接失败，\n请稍后重试".toast()
                e is SSLHandshakeException -> "证书校验失败，请稍后重试".toast()
                e is JSONException
                        || e is JsonParseException
                        || e is JsonIOException
                        || e is JsonSyntaxException
                        || e is ParseException ->
                    "数据异常，请稍后重试".toast()
                else -> "异常错误，请稍后重试\n(${e.message})".toast()
            }
        }
        // Unlike onNext, this dismissal is not wrapped in a try block.
        if (mPd != null && mPd!!.isShowing) {
            mPd!!.dismiss()
        }
        loge(this, "onError() called with: [${e}]", false)
    }

    /**
     * Left empty, so the dialog is hidden only by onNext or onError.
     */
    override fun onComplete() {
    }

    /**
     * 错误提示显示
     */
    open fun showHttpErrorMsg() = true

    /**
     * 消息成功回调
     */
    open fun onSuccessNext(value: HttpRootResult<T>) {

    }

    /**
     * 处理成功的结果
     */
    abstract fun onHandlerSuccess(value: T)

    /**
     * 处理异常的结果
     */
    open fun onHandlerError(code: Int, msg: String) {
        msg.toast()
    }

    /**
     * 最后一定会进入该方法
     */

    open fun onFinal() {

    }

    /**
     * 取消订阅
     */
    fun unSubscribe() {
        // Once the subscription is disposed, further calls do nothing.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }
}
