/*
 * Hosts the extension pages in a pager that changes page only when a tab in the radio group is
 * checked. initView attaches the adapter, then maps each checked tab id to a page index and sets
 * that index as the current item.
 */
package com.talviren.ttzclib.module.extension

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ttzclib.R
import com.talviren.ttzclib.module.extension.adapters.ExtensionVpAdapter
import com.talviren.ttzclib.module.gamek3.widge.NoTouchViewPager

class ExtensionActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExtensionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extension)
        initView()
    }

    //RadioGroup 和 viewPager 绑定
    private fun initView() {
        val adapter = ExtensionVpAdapter(supportFragmentManager)
        findViewById<NoTouchViewPager>(R.id.vpExtension).adapter = adapter
        // With four tabs, a limit of 3 keeps every other page in range of the current one, so no
        // page is dropped when switching tabs.
        findViewById<NoTouchViewPager>(R.id.vpExtension).offscreenPageLimit = 3
        // Tabs tab1 to tab4 select pages 0 to 3; any other id gives null and leaves the current
        // page unchanged.
        findViewById<RadioGroup>(R.id.rgExtension).setOnCheckedChangeListener { _, id ->
            val childCount = if (id == R.id.tab1) {
                0
            } else if (id == R.id.tab2) {
                1
            } else if (id == R.id.tab3) {
                2
            } else if (id == R.id.tab4) {
                3
            } else {
                null
            }
            childCount?.let {
                findViewById<NoTouchViewPager>(R.id.vpExtension).currentItem = it
            }
        }
    }
}
