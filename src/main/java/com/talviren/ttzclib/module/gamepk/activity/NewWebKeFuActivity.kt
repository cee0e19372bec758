/*
 * Opens the page at the ACONST.getKF address in a WebView with JavaScript and DOM storage on.
 */
package com.talviren.ttzclib.module.gamepk.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ttzclib.R
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import kotlinx.android.synthetic.main.activity_new_web_ke_fu.*

/**
 * The customer-service page, at the kf URL the lobby saved.
 */
class NewWebKeFuActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NewWebKeFuActivity::class.java))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_web_ke_fu)
        tvKeFuTitle.setTitleText("在线客服")
        wbKeFu.settings.javaScriptEnabled = true
        wbKeFu.settings.domStorageEnabled = true
        // Without a WebViewClient, links would leave this view and open in an outside browser.
        wbKeFu.webViewClient = WebViewClient()
        wbKeFu.loadUrl(ACONST.getKF(this))
    }

    override fun onBackPressed() {
        // Back walks the WebView's own history first and closes the activity only when there is no
        // earlier page.
        if (wbKeFu.canGoBack()) wbKeFu.goBack() else super.onBackPressed()
    }
}
