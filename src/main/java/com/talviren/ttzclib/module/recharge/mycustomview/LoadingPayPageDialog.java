/*
 * Shows a loading dialog whose WebView opens a payment page, either from an HTML string or from a
 * URL. Meanwhile a five-second countdown runs in the hint text, after which a cancel button
 * appears. URLs go through shouldOverrideUrlLoadingByApp: non-http and non-ftp schemes become
 * intents launched as external apps, and one fixed https prefix opens WebViewActivity, each
 * closing the dialog. Launch failures are reported through OpenThridAppCallBack, with payWay when
 * no activity is found. show and onPageStarted share one timer, and timerIsStart makes sure it
 * starts only once.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.module.recharge.activity.WebViewActivity;

public class LoadingPayPageDialog extends AlertDialog {

    /**
     * Applied in init to both back-press and outside-touch cancelling.
     */
    private boolean mCancelable = true;
    private String url = "";
    /**
     * HTML content; when usable it is loaded in preference to url.
     */
    private String strings;

    private TextView tv_hint;
    private Button btn_cancle;

    /**
     * Set by whichever of show or onPageStarted starts the timer first, so the countdown never
     * restarts for later pages or later shows.
     */
    private boolean timerIsStart = false;

    private OpenThridAppCallBack openThridAppCallBack;
    /**
     * Passed back unchanged to notFoundActivity when no app can take a launched intent.
     */
    private int payWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup waits until onCreate, so the values stored by the constructor are already in
        // place when init reads them.
        init(getContext());
    }

    /**
     * Runs for 5 seconds with 1-second ticks. The seconds shown use integer division, so 3600 ms
     * left shows 3. When it finishes, the cancel button is made visible.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_hint.setText("下单中，请稍后" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_hint.setText("下单中，请稍后...");
            btn_cancle.setVisibility(View.VISIBLE);
        }
    };

    public LoadingPayPageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Uses the BaseDialogTheme style; the stored values are read later by init and initWebView.
     */
    public LoadingPayPageDialog(int payWay, Context context, boolean cancelable, String url, String string, OpenThridAppCallBack openThridAppCallBack) {
        this(context, R.style.BaseDialogTheme);
        this.mCancelable = cancelable;
        this.url = url;
        this.strings = string;
        this.openThridAppCallBack = openThridAppCallBack;
        this.payWay = payWay;
    }

    //初始化Dialog
    private void init(Context context) {
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
        // The layout is inflated without a parent and set as the content, and the hint, cancel
        // button and WebView are then looked up from it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_loading_pay_page, null);
        setContentView(inflate);
        tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        btn_cancle = (Button) inflate.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingPayPageDialog.this.dismiss();
            }
        });
        initWebView(inflate);

        // Both dimensions wrap the content, so the dialog sizes to its layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initWebView(View inflate) {
        WebView webview = (WebView) inflate.findViewById(R.id.wv_loading_pay);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);    //支持js
        webSettings.setAllowFileAccess(true); // 设置可以访问文件

        webSettings.setBuiltInZoomControls(true); // 设置支持缩放    false：该WebView不可缩放
        // Caching is turned off, so each load fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置存储本地
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("xhx--11", url);
                // The first page start starts the countdown if show has not already done so.
                if (!timerIsStart) {
                    timer.start();
                    timerIsStart = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("xhx--", url);
                // A URL is cancelled in the WebView, and the dialog closed, only when the app
                // handled it and the dialog is still showing. Otherwise the WebView's default
                // decision applies.
                if (shouldOverrideUrlLoadingByApp(view, url) && isShowing()) {
                    dismiss();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // The HTML string wins whenever it is non-empty and not the literal text "null". The URL
        // is used only otherwise, under the same checks.
        if (!TextUtils.isEmpty(strings) && strings != null && !"".equals(strings) && !"null".equals(strings)) {
            webview.loadDataWithBaseURL("", strings, "text/html", "utf-8", "");
        } else {
            if (!TextUtils.isEmpty(url) && url != null && !"".equals(url) && !"null".equals(url)) {
                // An initial URL with an app scheme is launched as an intent instead of being
                // loaded.
                if (!shouldOverrideUrlLoadingByApp(webview, url)) {
                    webview.loadUrl(url);
                }
            }
        }
    }

    private boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        if (!url.startsWith("http")
                && !url.startsWith("https")
                && !url.startsWith("ftp")) {
            //非http协议，说明可以会启动一个第三方的app的，接着判断，看看能处理否
            //不能处理该方法时，会抛出异常
            Intent intent;
            try {
                // On a parse failure the method returns false whatever the message. It calls
                // uriExcenption and closes the dialog only when the message mentions a missing
                // activity.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                Log.e("xhx", msg);
                if (msg.contains("No Activity found to handle Intent")) {
                    if (openThridAppCallBack != null) {
                        openThridAppCallBack.uriExcenption();
                    }
                    dismiss();
                }
                return false;
            }
            //清除显式指定的组件
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Adding CATEGORY_BROWSABLE limits the launch to activities that accept browser links.
            // Clearing the selector as well as the component leaves the choice of target to the
            // system.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                // A failed start returns false. When the message says no activity was found,
                // payWay is reported through notFoundActivity and the dialog closes.
                getContext().startActivity(intent);
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                Log.e("xhx", msg);
                if (msg.contains("No Activity found to handle Intent")) {
                    if (openThridAppCallBack != null) {
                        openThridAppCallBack.notFoundActivity(payWay);
                    }
                    dismiss();
                }
                return false;
            }
            // Returning true tells the caller that the app took over the URL.
            return true;
        } else if (url.startsWith("https://h5pay.jd.com/jdpay/")) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
            dismiss();
            return true;
        }
        // Other http or ftp URLs are left for the WebView to load.
        return false;
    }

    @Override
    public void show() {
        super.show();
        // Showing the dialog starts the countdown unless a page start already did.
        if (!timerIsStart) {
            timer.start();
            timerIsStart = true;
        }
    }

    /**
     * notFoundActivity carries payWay; uriExcenption signals an app link that could not be parsed.
     */
    public interface OpenThridAppCallBack {
        void notFoundActivity(int number);

        void uriExcenption();

        void openSucess();
    }
}
