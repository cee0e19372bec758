/*
 * Shows a bundled HTML page in an AgentWeb view placed inside webViewContainer. It reuses the game
 * rules layout with its title text replaced. The activity's pause, resume and destroy events are
 * passed on to the web view.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import com.just.agentweb.AgentWeb
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ttzclib.R

import kotlinx.android.synthetic.main.activity_game_rules.*

/**
 * 用户协议页面
 */
class UserAgreementActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, UserAgreementActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var mAgentWeb: AgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_rules)
        initUI()
    }

    private fun initUI() {
        ctbUserAgreement.setTitleText("法律声明")
        // Both -1 values mean match parent, so the web view fills the container; a loading
        // indicator is drawn in the given colour.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#ffde58"), 2)
                .createAgentWeb()
                .ready().go("file:///android_asset/protocol/protocol.html")

    }

    // mAgentWeb is lateinit, so these forwards rely on initUI having run in onCreate; each
    // forwards before calling super.
    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause(); super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume(); super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy(); super.onDestroy()
    }
}
