/*
 * Lists the games of one platform in a three-column grid. start() puts the LotteryGameBean into
 * the intent as a Serializable, and onCreate reads it back under the same key to fill the title
 * and the adapter. A tap on a game passes its id to QipaiWebActivity.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.DataBean
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean
import com.talviren.ttzclib.module.gamek3.adapter.SecondGameAdapter
import com.talviren.ttzclib.module.gamepk.activity.QipaiWebActivity
import kotlinx.android.synthetic.main.activity_lottery_game_list.*

/**
 * The games of one chess platform; a tap opens the platform's game page.
 */
class LotteryGameListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_GAME = "game"

        fun start(context: Context, bean: LotteryGameBean) {
            context.startActivity(Intent(context, LotteryGameListActivity::class.java).putExtra(EXTRA_GAME, bean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_game_list)
        // The cast needs the extra to be set. Without it the value is null, the cast throws and
        // the activity fails to open.
        val bean = intent.getSerializableExtra(EXTRA_GAME) as LotteryGameBean
        tvGameListTitle.setTitleText(bean.title)
        rvGames.layoutManager = GridLayoutManager(this, 3)
        // A null data list becomes an empty one, so the grid shows no games instead of failing.
        val adapter = SecondGameAdapter(this, ArrayList<DataBean>(bean.data.orEmpty()), bean.id)
        adapter.listener = object : SecondGameAdapter.ChooseListener {
            override fun click(id: String) {
                QipaiWebActivity.start(this@LotteryGameListActivity, id)
            }
        }
        rvGames.adapter = adapter
    }
}
