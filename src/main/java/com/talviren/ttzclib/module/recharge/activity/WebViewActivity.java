/*
 * Sets up a WebView with JavaScript and DOM storage on and loads content from the intent once, in
 * onCreate. Back navigation goes through the page history, and onDestroy destroys the WebView
 * before the activity itself is torn down.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talviren.commonlib.base.BaseActivity;
import com.talviren.ttzclib.R;

/**
 * Shows an online payment page: the HTML of extra "string" when there is one, else the page at
 * extra "url", under the title of extra "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_web);
        ((TextView) findViewById(R.id.tvTitle_007)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back_title_007).setOnClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.wv_recharge);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String html = getIntent().getStringExtra("string");
        String url = getIntent().getStringExtra("url");
        // HTML is used when present, and the literal text "null" counts as absent, so it falls
        // through to the url. The url also serves as the base URL, so relative links in the HTML
        // resolve against it.
        if (!TextUtils.isEmpty(html) && !"null".equals(html)) {
            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
