/*
 * Returns the LotteryHistoryApi that HttpHelper.create builds.
 */
package com.talviren.ttzclib.module.lotteryhistory

import com.talviren.ttzclib.api.LotteryHistoryApi
import com.talviren.ttzclib.http.HttpHelper

fun createLotteryHistoryApi(): LotteryHistoryApi = HttpHelper.create(LotteryHistoryApi::class.java)
