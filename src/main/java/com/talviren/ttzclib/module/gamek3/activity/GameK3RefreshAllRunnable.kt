package com.talviren.ttzclib.module.gamek3.activity

/**
 * Calls loadDetail and reposts itself every REFRESH_DELAY ms until the activity is finishing.
 */
internal class GameK3RefreshAllRunnable(private val host: GameK3Activity) : Runnable {

    override fun run() {
        if (!host.isFinishing) {//执行刷新
            host.loadDetail()
            host.handler.postDelayed(this, host.REFRESH_DELAY)
        }
    }
}
