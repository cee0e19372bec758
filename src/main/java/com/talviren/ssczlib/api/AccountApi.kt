/*
 * Retrofit declarations for the account endpoints. Each returns an RxJava Observable of the
 * server's HttpRootResult envelope, and form endpoints post their arguments as URL-encoded fields
 * named by @Field. Every path starts with a slash, so Retrofit resolves it from the base URL's
 * host root and drops any path the base URL has.
 */
package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.entity.UserProxyInfo
import com.talviren.ssczlib.entity.VerificationCodeResp

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Account: captcha, login, registration, passwords and the agent application.
 */
interface AccountApi {
    //获取图形验证码令牌
    @POST("/api/lottery/user/picToken")
    fun getPicToken(): Observable<HttpRootResult<VerificationCodeResp>>

    //登录
    @FormUrlEncoded
    @POST("/api/lottery/user/login")
    fun ssLogin(@Field("username") username: String, @Field("password") password: String,
                @Field("imgCode") imgCode: String, @Field("picToken") picToken: String): Observable<HttpRootResult<SszUser>>

    //注册
    @FormUrlEncoded
    @POST("/api/lottery/user/register")
    fun ssSignUp(@Field("username") username: String, @Field("password1") password1: String, @Field("password2") password2: String,
                 @Field("imgCode") imgCode: String, @Field("picToken") picToken: String, @Field("referrer") referrer: String): Observable<HttpRootResult<SszUser>>

    /** type 1 is the login password, type 2 the withdrawal password. */
    @FormUrlEncoded
    @POST("/api/lottery/user/updatePwd")
    fun ssUpdatePwd(@Field("passwordold") passwordold: String, @Field("password1") password1: String,
                    @Field("password2") password2: String, @Field("type") type: Int): Observable<HttpRootResult<Any>>

    /**
     * Same endpoint and fields as ssUpdatePwd, so which password changes depends only on the type
     * passed, not on which of the two methods is called.
     */
    @FormUrlEncoded
    @POST("/api/lottery/user/updatePwd")
    fun updateWithdrawalPwd(@Field("passwordold") passwordold: String, @Field("password1") password1: String,
                            @Field("password2") password2: String, @Field("type") type: Int): Observable<HttpRootResult<Any>>

    //代理信息
    @POST("/api/lottery/user/proxy")
    fun loadProxyMsg(): Observable<HttpRootResult<UserProxyInfo>>

    //申请代理
    @FormUrlEncoded
    @POST("/api/lottery/user/applyProxy")
    fun applyProxy(@Field("qq") qq: String, @Field("wechat") wechat: String, @Field("phone") phone: String): Observable<HttpRootResult<Any>>
}
