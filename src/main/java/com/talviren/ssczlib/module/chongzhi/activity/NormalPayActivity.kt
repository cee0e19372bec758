/*
 * Shows a recharge order by posting its form fields to the server in a WebView, and hands links
 * the page opens to other apps. start packs a PayTransfer and a title into the Intent. init reads
 * both, sets up the WebView, then loads the url extra if given, else builds the form body and posts it. Navigations go through
 * shouldOverrideUrlLoadingByApp, whose not-installed toast uses the title. finish clears the
 * WebView cache and destroys the WebView.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.SszUserSupport
import kotlinx.android.synthetic.main.s_activity_normal_pay.*
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class NormalPayActivity: CZBaseActivity() {

    companion object {
        /**
         * The header never shows this title, because init sets a fixed one; the title only fills
         * the install prompt when no app can open a link.
         */
        fun start(context: Context, payTransfer:PayTransfer,title :String){
            val intent = Intent(context,NormalPayActivity::class.java)
            intent.putExtra("payTransfer",payTransfer)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }

    lateinit var title: String
    override fun layoutId(): Int = R.layout.s_activity_normal_pay

    override fun init() {
        title = intent.getStringExtra("title")
        mSetTitle("充值订单详情")
        initWebView()
        val payTransfer = intent.getSerializableExtra("payTransfer") as PayTransfer
        val url = intent.getStringExtra("url")
        if (url != null) wvContent.loadUrl(url) else handleScend(payTransfer)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        wvContent.webViewClient = object :WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true means the app consumed the URL and the WebView will not load it.
                if (shouldOverrideUrlLoadingByApp(view, url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        val webSetting: WebSettings = wvContent.getSettings()
        //设置允许JS弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setLoadWithOverviewMode(true)
        webSetting.setDisplayZoomControls(false)
        //支持JS
        webSetting.setJavaScriptEnabled(true)
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true)
        //设置支持缩放
        webSetting.setBuiltInZoomControls(true)
        //设置支持缩放
        webSetting.setSupportZoom(true)
        //设置适配
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        //优先使用缓存，缓存不可用时从网络取数据
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)

        /**WebChromeClient使用监听 */
        wvContent.setWebChromeClient(object :WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden; any lower value shows it again, so each new page load
                // brings it back.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE)
                } else {
                    progressBar1.visibility = View.VISIBLE
                    progressBar1.progress = newProgress
                }
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // A non-null message becomes a toast instead of a dialog, and the alert is
                // cancelled at once so the page never waits for a tap. A null message falls back
                // to default handling.
                if (message != null){
                    toast(message)
                    result!!.cancel();
                    return true
                }
                return super.onJsAlert(view, url, message, result)
            }
        })
    }

    private fun handleScend(value:PayTransfer){
        // Joins name=value pairs with &, URL-encoding the text values. For example, money 100 and
        // channel 2 give "...&money=100&channel=2...". The session fields come from SszUserSupport
        // rather than the transfer.
        val body = StringBuilder()
        try {
            body.append("url=" ).append(URLEncoder.encode(value.form.url, "UTF-8"))
                    .append("&" ).append("money=" ).append(value.form.money.toString())
                    .append("&" ).append("channel=" ).append(value.form.channel.toString())
                    .append("&" ).append("showNum=" ).append(value.form.showNum.toString())
                    .append("&" ).append("time=" ).append(value.form.time.toString())
                    .append("&" ).append("bank=" ).append(URLEncoder.encode(value.form.bank, "UTF-8"))
                    .append("&" ).append("userId=" ).append(value.form.userId.toString())
                    .append("&" ).append("sign=" ).append(URLEncoder.encode(value.form.sign, "UTF-8"))
                    .append("&" ).append("type=" ).append(value.form.type.toString())
                    .append("&" ).append("username=" ).append(URLEncoder.encode(SszUserSupport.lastLoginUserName, "UTF-8"))
                    .append("&" ).append("isApp=" ).append("1")
                    .append("&" ).append("sid=" ).append(URLEncoder.encode(SszUserSupport.sid, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Posts to the server base URL plus the transfer's own path, sending the body as UTF-8
        // bytes.
        wvContent.postUrl(SszConstantUtils.SSZ_SERVER_URL + value.url, body.toString().toByteArray())
    }

    private fun shouldOverrideUrlLoadingByApp(view: WebView, url: String): Boolean {
        // Any URL not beginning with http or ftp is treated as a link meant for another app.
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            val intent: Intent
            try {
                // URI_INTENT_SCHEME turns an intent: URI into an Intent. Adding the browsable
                // category and clearing component and selector limits it to activities that accept
                // browsable links, not one the page names.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null

            } catch (e: Exception) {
                val message = e.localizedMessage
                Log.e("xhx",message)
                if (message.contains("No Activity found to handle Intent")) {
                    //未安装相应的客户端
                    ToastUtils.showToast("请先安装$title")
                }
                return false
            }

            try {
                // If no app handles the scheme, the user is asked to install the app named by the
                // title extra, and false is returned.
                startActivity(intent)
                return true
            } catch (e: Exception) {
                val message = e.localizedMessage
                Log.e("xhx",message)
                if (message.contains("No Activity found to handle Intent")) {
                    //未安装相应的客户端
                    ToastUtils.showToast("请先安装$title")
                }
                return false
            }

        } else if (url.startsWith("https://h5pay.jd.com/jdpay/")) {

            val intent = Intent(this,NormalPayActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            intent.putExtra("payTransfer",getIntent().getSerializableExtra("payTransfer"))
            startActivity(intent)

            return true
        } else {
            // Ordinary web links return false, so the WebView loads them in place.
            return false
        }
    }

    override fun finish() {
        // the layout is not set when finishing early without network
        wvContent?.clearCache(true)
        wvContent?.destroy()
        super.finish()
    }
}
