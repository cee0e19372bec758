/*
 * Stand-in for the ymex webkit library's Browser (cn.ymex.webkit, a WebView on the X5 kernel), which
 * no package registry serves: a platform WebView with JavaScript and DOM storage on, usable from
 * layouts. tbs() prepares the web engine, which for the platform WebView means enabling cookies.
 */
package cn.ymex.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Browser extends WebView {
    public Browser(Context context) {
        this(context, null);
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public static void tbs(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
