/*
 * Shows the game rules page in an embedded web view, either for all games or for a single game.
 * The start overload that takes a game puts it in the intent. onCreate appends it to the rules
 * base URL, and initUI builds the AgentWeb view and loads that URL. The lifecycle overrides then
 * pass pause, resume and destroy on to that view.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.just.agentweb.AgentWeb
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.utils.NetworkUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.ssczlib.R
import com.talviren.ssczlib.utils.SszConstantUtils

class GameRulesActivity : BaseActivity() {
    companion object {
        private const val EXTRA_TYPE = "type"

        fun start(context: Context) {
            val intent = Intent(context, GameRulesActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The game string is appended directly to the base URL, so it must already be in the form
         * that URL expects.
         */
        fun start(context: Context, game: String) {
            val intent = Intent(context, GameRulesActivity::class.java)
            intent.putExtra(EXTRA_TYPE, game)
            context.startActivity(intent)
        }
    }

    private val mClient = object : WebViewClient() {}
    private var mAgentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_game_rules)
        // With no extra the suffix is empty, and the base URL is loaded as it is.
        val type = intent?.getStringExtra(EXTRA_TYPE) ?: ""
        val mBaseUrl = SszConstantUtils.SSZ_GAME_RULES_URL+type
        initUI(mBaseUrl)
    }

    private fun initUI(url: String) {
        // The web view fills the container, since -1 for both sizes is MATCH_PARENT.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById<FrameLayout>(R.id.webViewContainer), ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#ffde58"), 2)
                .setWebViewClient(mClient)
                .createAgentWeb()
                .ready()
                .go(url)
        val webView = mAgentWeb!!.webCreator.webView
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        val settings = webView.settings
        // When offline, cached content is used where present; otherwise the default cache rules
        // apply.
        var iCache = WebSettings.LOAD_DEFAULT
        if (!NetworkUtils.isConnected()) iCache = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.cacheMode = iCache
    }

    override fun onPause() {
        // mAgentWeb is null until initUI runs, so these forwarding calls use safe calls.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun titleRightBtnClick(view: View) {
        GlobalProgressDialog(this, false).show()
    }


}
