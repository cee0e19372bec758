/*
 * Hands out the draw-history API interface as built by HttpHelper.create for LotteryHistoryApi.
 */
package com.talviren.ssczlib.module.homepage.fragment

import com.talviren.ssczlib.api.LotteryHistoryApi
import com.talviren.ssczlib.http.HttpHelper

/**
 * Gives the draw-history API.
 */
object LotteryHistoryApiFactory {
    fun create(): LotteryHistoryApi = HttpHelper.create(LotteryHistoryApi::class.java)
}
