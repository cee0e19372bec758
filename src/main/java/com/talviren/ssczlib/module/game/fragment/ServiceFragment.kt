/*
 * Shows the server's customer-service page inside a tab: onCreateView builds a WebView with
 * JavaScript on, keeps followed links inside it, and loads the same address
 * CustomerServiceActivity opens, so both screens show one page.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviren.commonlib.base.BaseFragment
import com.talviren.ssczlib.module.homepage.activity.CustomerServiceActivity

/**
 * The customer-service page of the server as a tab.
 */
class ServiceFragment : BaseFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // There is no layout file: the WebView itself is the fragment's root view.
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(CustomerServiceActivity.SERVICE_URL)
        }
    }
}
