/*
 * Creates its WebView in code, then sends the game login with the service and gameId extras and
 * loads the address returned. The request is bound to DESTROY, so an answer that comes after
 * onDestroy never reaches the destroyed WebView.
 */
package com.talviren.ssczlib.module.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.QipaiLoginBean
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper

/**
 * Plays one poker game: logs into the game of the service and shows the game page the server
 * returns in a WebView. A failed login leaves the page empty (the error is toasted).
 */
class QipaiWebActivity : BaseActivity() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps the links the page opens inside this WebView instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra is sent as an empty string.
        HttpHelper.create(GameApi::class.java)
                .doQipaiLogin(intent.getStringExtra("service") ?: "", intent.getStringExtra("gameId") ?: "")
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<QipaiLoginBean>(this) {
                    override fun onHandlerSuccess(value: QipaiLoginBean) {
                        webView.loadUrl(value.url)
                    }
                })
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys used here must match the ones read in onCreate.
         */
        fun start(context: Context, service: String, gameId: String) {
            context.startActivity(Intent(context, QipaiWebActivity::class.java)
                    .putExtra("service", service)
                    .putExtra("gameId", gameId))
        }
    }
}
