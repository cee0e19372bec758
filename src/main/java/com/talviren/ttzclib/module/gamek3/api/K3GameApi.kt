package com.talviren.ttzclib.module.gamek3.api

import com.talviren.ttzclib.entity.gamek3.Balance
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.entity.gamek3.K3NewLotteryResponce
import com.talviren.ttzclib.entity.gamek3.K3PlayGameResponce
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.entity.http.HttpRootResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Betting on a lottery, the balance, and moving credit to and from the chess platforms.
 */
interface K3GameApi {

    @FormUrlEncoded
    @POST("ttzc/game/data")
    fun getGameData(@Field("id") id: Int): Observable<HttpRootResult<K3GameResponce>>

    @FormUrlEncoded
    @POST("ttzc/game/new_lottery")
    fun getNewLottery(@Field("id") id: Int): Observable<HttpRootResult<K3NewLotteryResponce>>

    /** data is the JSON array [{"name":playId,"value":stake},…]. */
    @FormUrlEncoded
    @POST("ttzc/game/play")
    fun playGame(@Field("id") id: Int, @Field("number") number: String, @Field("data") data: String): Observable<HttpRootResult<K3PlayGameResponce>>

    @GET("ttzc/game/balance")
    fun getBalance(): Observable<HttpRootResult<Balance>>

    /** The credit held on each chess platform. */
    @GET("ttzc/qipai/balance")
    fun refreshBalance(): Observable<HttpRootResult<ArrayList<LotteryGameBalance>>>

    /** Moves coin from the balance to a platform. */
    @FormUrlEncoded
    @POST("ttzc/qipai/up_score")
    fun upScore(@Field("id") id: String, @Field("coin") coin: String): Observable<HttpRootResult<String>>

    /** Moves coin from a platform back to the balance. */
    @FormUrlEncoded
    @POST("ttzc/qipai/down_score")
    fun downScore(@Field("id") id: String, @Field("coin") coin: String): Observable<HttpRootResult<String>>
}
