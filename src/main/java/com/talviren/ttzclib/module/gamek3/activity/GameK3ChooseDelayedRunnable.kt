package com.talviren.ttzclib.module.gamek3.activity

internal class GameK3ChooseDelayedRunnable(private val listener: GameK3ChooseListener) : Runnable {

    override fun run() {
        // Shows the newly chosen lottery from its cache at once, then reloads it from the server.
        if (!listener.host.isFinishing) GameK3RefreshAction(listener.host).invoke()
    }
}
