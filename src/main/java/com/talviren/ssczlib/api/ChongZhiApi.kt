package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.ChongZhiAmount
import com.talviren.ssczlib.entity.ChongZhiChannels
import com.talviren.ssczlib.entity.ChongZhiOrderSn
import com.talviren.ssczlib.entity.ChongZhiYuE
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.PayManual
import com.talviren.ssczlib.entity.PayTransfer

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Recharge: balance, amounts, channels, the transfer request and the manual (bank/QR) order.
 */
interface ChongZhiApi {
    //余额 (same answer as GameApi.getBalance)
    @POST("/api/lottery/user/balance")
    fun getYuE(): Observable<HttpRootResult<ChongZhiYuE>>

    //快捷金额
    @POST("/api/lottery/pay/amount")
    fun getPayAmount(): Observable<HttpRootResult<ChongZhiAmount>>

    //充值通道
    @POST("/api/lottery/pay/channels")
    fun getPayChannels(): Observable<HttpRootResult<ChongZhiChannels>>

    //发起充值
    @FormUrlEncoded
    @POST("/api/lottery/pay/transfer")
    fun payTransfer(@Field("money") money: String, @Field("showNum") showNum: Int,
                    @Field("channel") channel: Int, @Field("bank") bank: String): Observable<HttpRootResult<PayTransfer>>

    /** Posts the transfer's form to its route (PayTransfer.url) and gets the manual order number. */
    @FormUrlEncoded
    @POST
    fun payRouteOfRenGong(@Url route: String, @Field("url") url: String, @Field("money") money: String,
                          @Field("channel") channel: String, @Field("showNum") showNum: String, @Field("time") time: String,
                          @Field("bank") bank: String, @Field("userId") userId: String, @Field("sign") sign: String,
                          @Field("type") type: String, @Field("username") username: String,
                          @Field("isApp") isApp: Int): Observable<HttpRootResult<ChongZhiOrderSn>>

    //人工充值信息
    @FormUrlEncoded
    @POST("/api/lottery/pay/manual")
    fun payManual(@Field("orderSn") orderSn: String): Observable<HttpRootResult<PayManual>>

    //提交人工充值
    @FormUrlEncoded
    @POST("/api/lottery/pay/fill")
    fun payFill(@Field("orderSn") orderSn: String, @Field("money") money: String, @Field("channel") channel: String,
                @Field("showNum") showNum: String, @Field("realname") realname: String, @Field("mtime") mtime: String,
                @Field("type") type: String, @Field("nickName") nickName: String): Observable<HttpRootResult<Any>>
}
