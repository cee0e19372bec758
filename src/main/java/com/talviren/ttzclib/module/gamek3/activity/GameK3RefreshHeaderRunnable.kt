package com.talviren.ttzclib.module.gamek3.activity

/**
 * Calls loadNewLottery and reposts itself every REFRESH_DELAY ms, and the chain ends once the
 * activity is finishing.
 */
internal class GameK3RefreshHeaderRunnable(private val host: GameK3Activity) : Runnable {

    override fun run() {
        if (!host.isFinishing) {//执行刷新
            host.loadNewLottery()
            host.handler.postDelayed(this, host.REFRESH_DELAY)
        }
    }
}
