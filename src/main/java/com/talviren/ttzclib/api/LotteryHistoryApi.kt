/*
 * Declares two Retrofit calls: a GET for the lottery titles and a paged form POST for draw
 * history.
 */
package com.talviren.ttzclib.api

import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.entity.lotteryhistory.LotteryHistoryResponse
import com.talviren.ttzclib.entity.lotteryhistory.LotteryTitle
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Draw results by lottery and date.
 */
interface LotteryHistoryApi {

    @GET("ttzc/history/title")
    fun loadLotteryTitle(): Observable<HttpRootResult<LotteryTitle>>

    /**
     * The ticketId parameter travels under the form key id, and time is sent as given, unchecked.
     */
    @FormUrlEncoded
    @POST("ttzc/history/list")
    fun loadHistory(@Field("id") ticketId: String, @Field("time") time: String,
                    @Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<LotteryHistoryResponse>>
}
