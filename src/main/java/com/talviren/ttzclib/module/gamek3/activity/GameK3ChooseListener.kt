/*
 * Handles a pick from the lottery type list by hiding the web view and toggling the right menu.
 * Only a different lottery resets play, stops header refreshes, stores the new id, title and type,
 * and posts a reload after 400 ms.
 */
package com.talviren.ttzclib.module.gamek3.activity

import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.TypeListAdapter

internal class GameK3ChooseListener(internal val host: GameK3Activity) : TypeListAdapter.ChooseListner {

    override fun choose(bean: K3GameResponce.GameBean.DataBean, title: String) {
        // Taps are dropped while menuMoving is set, and this method sets it before toggling the
        // menu.
        if (host.menuMoving) return
        host.menuMoving = true
        host.toggleWebView(showWeb = false)
        host.toggleRightMenu()
        // 只有选中其他彩种时才切换
        if (host.lotteryId != bean.id) {
            host.removeFragment()
            host.resetPlay(clearChoice = false, clearMoney = true)
            host.handler.removeCallbacks(host.refreshHeaderRunnable)
            host.lotteryId = bean.id
            host.lotteryTitle = bean.title
            host.lotteryType = bean.type
            host.handler.postDelayed(GameK3ChooseDelayedRunnable(this), 400L)
        }
    }
}
