/*
 * Builds its view in code as a WebView with JavaScript on. A plain WebViewClient keeps link
 * navigation inside the view, and the view loads the address ACONST.getKF returns for this
 * context.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviren.commonlib.base.BaseFragment
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * The customer-service page (the kf URL the lobby saved) as a tab.
 */
class Home3Fragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(ACONST.getKF(inflater.context))
        return webView
    }
}
