/*
 * Fetches a rules page URL from UserCenterApi for a type passed in the intent and shows it in an
 * AgentWeb view inside webViewContainer. The web view is created only after that request succeeds.
 * Until then mAgentWeb stays null, which is why the pause, resume and destroy overrides check it
 * before forwarding to its lifecycle.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.just.agentweb.AgentWeb
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.NetworkUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.UserCenterApi
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper

import kotlinx.android.synthetic.main.activity_game_rules.*

class GameRulesActivity : BaseActivity() {

    private var mAgentWeb: AgentWeb? = null
    private val mClient = object : WebViewClient() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_rules)

        // A missing intent or extra falls back to type "50".
        val type = intent?.getStringExtra(EXTRA_TYPE) ?: "50"

        // The response body is the page URL; bindUntilEvent keeps initUI from running after
        // destroy.
        HttpHelper.create(UserCenterApi::class.java)
                .loadGameRules(type).compose(RxSchedulers.io_main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<String>() {
                    override fun onHandlerSuccess(value: String) {
                        initUI(value)
                    }
                })
    }

    private fun initUI(url: String) {
        //webView
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#ffde58"), 2)
                .setWebViewClient(mClient)
                .createAgentWeb()
                .ready()
                .go(url)

        val webCreator = mAgentWeb!!.webCreator
        val webView = webCreator.webView
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        val settings = webView.settings
        // Chosen once at creation: offline it serves cached content when present, online it uses
        // the normal cache rules.
        settings.cacheMode = if (!NetworkUtils.isConnected()) {
            WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else {
            WebSettings.LOAD_DEFAULT
        }

    }

    // The web view is paused before the activity's own onPause runs.
    override fun onPause() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    // Destroys the web view before the activity itself goes away.
    override fun onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onDestroy()
        }
        super.onDestroy()
    }

    override fun titleRightBtnClick(view: View) {
        GlobalProgressDialog(this, false).show()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, GameRulesActivity::class.java))
        }

        /**
         * Key read back in onCreate.
         */
        private const val EXTRA_TYPE = "type"

        /**
         * Opens the page for a given rules type; the no-argument start leaves the extra unset, so
         * the default applies.
         */
        fun start(context: Context, type: String) {
            val intent = Intent(context, GameRulesActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

}
