/*
 * Posts refresh tasks for the cached items, last result and menu of the fragment's game to its
 * handler, in that order.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.ssczlib.module.game.utils.Sconst

/**
 * 刷新数据任务
 */
class RefreshAllDataTask(internal val fragment: LotteryGameFragment) : () -> Unit {

    override fun invoke() {
        //获取赔率
        val gameItemsResponse = Sconst.getGameItemsCache(fragment.category, fragment.game)
        fragment.handler.post(RefreshItemsTask(this, gameItemsResponse))
        //获取上期的开奖记录
        val gameResultResponse = Sconst.getGameLastResultCache(fragment.category, fragment.game)
        fragment.handler.post(RefreshResultTask(this, gameResultResponse))
        // Without a context only the menu task is skipped; the first two are already posted.
        fragment.handler.post(RefreshMenuTask(this,Sconst.getGameMenuCache(fragment.context ?: return)))
    }

}
