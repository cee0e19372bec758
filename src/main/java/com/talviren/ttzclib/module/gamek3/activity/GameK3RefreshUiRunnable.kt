package com.talviren.ttzclib.module.gamek3.activity

import com.talviren.ttzclib.entity.gamek3.K3GameResponce

internal class GameK3RefreshUiRunnable(private val action: GameK3RefreshAction, private val value: K3GameResponce) : Runnable {

    override fun run() {
        if (action.host.isFinishing) return
        // The cached game fills the header placeholders and the left menu; refresh() then asks
        // the server for the live data.
        action.host.freshResponce(value)
        action.host.refresh()
    }
}
