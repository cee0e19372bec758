/*
 * Shows the lottery history layout with its CommonTitleBar hidden. start() stores the game string
 * under EXTRA_TYPE, which this class does not read. EXTRA_TYPE is public, so other code can use
 * the same key.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.weight.titlebar.CommonTitleBar
import com.talviren.ssczlib.R

class LotteryHistoryActivity : BaseActivity() {
    companion object {
        const val EXTRA_TYPE = "extra_type"

        fun start(context: Context, game: String) {
            val intent = Intent(context, LotteryHistoryActivity::class.java)
            intent.putExtra(EXTRA_TYPE, game)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_lottery_history)
        val bar: CommonTitleBar = findViewById(R.id.lotteryHistoryTitle)
        // GONE also removes the bar's space from the layout, unlike INVISIBLE.
        bar.visibility = View.GONE
    }

}
