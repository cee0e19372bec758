package com.talviren.ttzclib.utils

import com.google.gson.Gson
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ttzclib.entity.lotteryhistory.LotteryTitle

/**
 * Cached server data of ttzc.
 */
object TTCacheUtils {
    private const val LOTTERY_HISTORY_HEAD = "lottery_history_head"
    /** The dates of the head move on, so it is kept for an hour. */
    private const val HEAD_LIFE_TIME = 60 * 60 * 1000L

    fun loadLotteryHistoryHead(): LotteryTitle? {
        val json = CacheUtils.getCache(CommonLib.context, LOTTERY_HISTORY_HEAD) ?: return null
        return try {
            Gson().fromJson(json, LotteryTitle::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setLotteryHistoryHead(title: LotteryTitle) {
        CacheUtils.setCache(CommonLib.context, LOTTERY_HISTORY_HEAD, Gson().toJson(title), HEAD_LIFE_TIME)
    }
}
