package com.talviren.ssczlib.module.homepage.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ssczlib.utils.SszConstantUtils

/**
 * 客服: the customer-service page of the server in a WebView; back goes back in the page first.
 */
class CustomerServiceActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "在线客服"
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links stay in this page instead of opening a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(SERVICE_URL)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        val SERVICE_URL = SszConstantUtils.SSZ_SERVER_URL + "/sscz/service"

        fun start(context: Context) {
            context.startActivity(Intent(context, CustomerServiceActivity::class.java))
        }
    }
}
