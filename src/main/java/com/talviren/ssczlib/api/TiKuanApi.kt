package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.UserCardList

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Withdrawal: withdrawal password, bank table, bank cards and the withdrawal itself.
 */
interface TiKuanApi {
    //设置提款密码
    @FormUrlEncoded
    @POST("/api/lottery/withdraw/setPwd")
    fun setDrawMoneyPwd(@Field("password1") password1: String, @Field("password2") password2: String): Observable<HttpRootResult<Any>>

    //银行卡列表
    @POST("/api/lottery/withdraw/cards")
    fun getCardList(): Observable<HttpRootResult<UserCardList>>

    /** The bank table, read by hand from the raw JSON: data.bankItems[0] maps code to name. */
    @POST("/api/lottery/withdraw/banks")
    fun getBanlItems(): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/api/lottery/withdraw/delCard")
    fun delCard(@Field("cardid") cardid: String): Observable<HttpRootResult<Any>>

    @FormUrlEncoded
    @POST("/api/lottery/withdraw/addCard")
    fun addCard(@Field("bankCode") bankCode: String, @Field("bankAccount") bankAccount: String,
                @Field("bankCardno") bankCardno: String, @Field("bankName") bankName: String): Observable<HttpRootResult<Any>>

    //提款
    @FormUrlEncoded
    @POST("/api/lottery/withdraw/apply")
    fun withdraw(@Field("amount") amount: String, @Field("cardid") cardid: String, @Field("password") password: String): Observable<HttpRootResult<Any>>
}
