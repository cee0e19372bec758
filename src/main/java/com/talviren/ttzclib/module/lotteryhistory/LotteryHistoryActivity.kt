/*
 * Screen that shows the lottery history layout with its title bar hidden. Other code opens it
 * through start, which puts the given type string into the launch intent under EXTRA_TYPE and then
 * starts the activity.
 */
package com.talviren.ttzclib.module.lotteryhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.weight.titlebar.CommonTitleBar
import com.talviren.ttzclib.R

class LotteryHistoryActivity : BaseActivity() {
    companion object {
        const val EXTRA_TYPE = "extra_type"

        fun start(context: Context, type: String) {
            val intent = Intent(context,
                    LotteryHistoryActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_history)
        // The lookup must come after setContentView, because the title bar exists only once the
        // layout is inflated.
        findViewById<CommonTitleBar>(R.id.lotteryHistoryTitle).visibility = View.GONE
    }
}
