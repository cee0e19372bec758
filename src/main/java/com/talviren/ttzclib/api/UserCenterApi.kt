/*
 * Declares Retrofit calls for the record lists: ticket types by GET, and the betting, game,
 * recharge and withdrawal records as form POSTs paged by page and size. Betting and game records
 * also take a type id and a day; the rules call takes only a type.
 */
package com.talviren.ttzclib.api

import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.entity.usercenter.BettingRecordResp
import com.talviren.ttzclib.entity.usercenter.GameRecordResp
import com.talviren.ttzclib.entity.usercenter.RechargeRecordResp
import com.talviren.ttzclib.entity.usercenter.TicketType
import com.talviren.ttzclib.entity.usercenter.WithdrawalRecordResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's records (bets, chess games, recharges, withdrawals) and the rules pages.
 */
interface UserCenterApi {

    @GET("ttzc/record/ticket_type")
    fun loadTicketType(): Observable<HttpRootResult<ArrayList<TicketType>>>

    /** day is a date "yyyy-MM-dd". */
    @FormUrlEncoded
    @POST("ttzc/record/betting")
    fun loadBettingRecord(@Field("type") typeId: String, @Field("day") day: String,
                          @Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<BettingRecordResp>>

    /**
     * Uses the same four form keys, in the same order, as loadBettingRecord, posted to a different
     * path.
     */
    @FormUrlEncoded
    @POST("ttzc/record/game")
    fun loadGameRecord(@Field("type") typeId: String, @Field("day") day: String,
                       @Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<GameRecordResp>>

    /**
     * Answers a bare list for each page rather than a wrapper type, unlike the betting and game
     * records.
     */
    @FormUrlEncoded
    @POST("ttzc/record/recharge")
    fun loadRechargeRecord(@Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<ArrayList<RechargeRecordResp>>>

    /**
     * Paged like loadRechargeRecord and also answered as a bare list.
     */
    @FormUrlEncoded
    @POST("ttzc/record/withdrawal")
    fun loadWithdrawalRecord(@Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<ArrayList<WithdrawalRecordResp>>>

    /** Answers the URL of the rules page of a lottery. */
    @FormUrlEncoded
    @POST("ttzc/rules")
    fun loadGameRules(@Field("type") type: String): Observable<HttpRootResult<String>>
}
