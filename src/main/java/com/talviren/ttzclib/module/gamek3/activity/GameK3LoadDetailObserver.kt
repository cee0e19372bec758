package com.talviren.ttzclib.module.gamek3.activity

import android.content.Context
import com.google.gson.Gson
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.module.account.UserAccountSupport
import kotlin.concurrent.thread

internal class GameK3LoadDetailObserver(
    private val host: GameK3Activity,
    context: Context,
    needLoading: Boolean
) : BaseObserver<K3GameResponce>(context, needLoading) {

    // The lottery the request was sent for; the user may switch before the answer comes.
    private val lotteryId = host.lotteryId

    override fun onHandlerSuccess(value: K3GameResponce) {
        UserAccountSupport.setBalance(value.coin)
        host.resetPlay(clearChoice = false, clearMoney = false)
        host.handler.removeCallbacks(host.refreshAllRunnable)
        // A response for a lottery no longer selected is not shown, since the user may have
        // switched while the request ran.
        if (value.info?.title == host.lotteryTitle && !host.isFinishing) {
            host.freshResponce(value, false)
        }
        // The cache is written off the main thread.
        thread {
            saveCache(value)
        }
    }

    override fun onFinal() {
        host.loading = false
    }

    // Kept under the lottery id, where GameK3RefreshAction reads it back.
    private fun saveCache(value: K3GameResponce) {
        CacheUtils.setCache(host, lotteryId.toString(), Gson().toJson(value))
    }
}
