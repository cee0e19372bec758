package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.LotteryHistoryReq
import com.talviren.ssczlib.entity.LotteryHistoryResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Draw history; the query goes as a JSON body, to which LoggingInterceptor adds the sid.
 */
interface LotteryHistoryApi {
    //彩种列表 (same answer as GameApi.getGameCategories)
    @POST("/api/lottery/game/categories")
    fun loadLotteryTitle(): Observable<HttpRootResult<GameCategoryResponse>>

    @POST("/api/lottery/game/history")
    fun loadHistory(@Body req: LotteryHistoryReq): Observable<HttpRootResult<LotteryHistoryResp>>
}
