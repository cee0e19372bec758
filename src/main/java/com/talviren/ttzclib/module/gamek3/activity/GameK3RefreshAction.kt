/*
 * Shows cached data for the current lottery by reading it under the lottery id. When nothing is
 * stored, it falls back to ACONST defaults chosen by type, then parses the text with Gson and
 * hands the result to the UI thread.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.text.TextUtils
import com.google.gson.Gson
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.utils.ACONST

internal class GameK3RefreshAction(internal val host: GameK3Activity) : () -> Unit {

    override fun invoke() {
        var cache = CacheUtils.getCache(host, host.lotteryId.toString())
        if (TextUtils.isEmpty(cache)) {
            var type = host.lotteryType.toString()
            // This one id takes TYPE_CQ_NC defaults instead of its numeric type.
            if (host.lotteryId == ACONST.ID_SSC_CQ_NC) type = ACONST.TYPE_CQ_NC
            cache = ACONST.getCacheByType(type, host)
        }
        // Malformed cache text is swallowed, and nothing is shown then.
        try {
            val result = Gson().fromJson(cache, K3GameResponce::class.java)
            if (result != null) {
                host.runOnUiThread(GameK3RefreshUiRunnable(this, result))
            }
        } catch (e: Exception) {
            // 缓存解析失败时忽略
        }
    }
}
