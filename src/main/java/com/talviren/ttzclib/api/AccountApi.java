/*
 * Declares Retrofit calls for the account endpoints, each returning an RxJava Observable that
 * sends its request only when subscribed. The form posts use @FormUrlEncoded, so each @Field
 * becomes a name=value pair of the body, and a null argument is left out of the form. A login or
 * sign-up carries the typed captcha code together with the code_id taken from
 * getVerificationCode's answer.
 */
package com.talviren.ttzclib.api;

import com.talviren.ttzclib.entity.account.UserInfo;
import com.talviren.ttzclib.entity.account.VerificationCodeResp;
import com.talviren.ttzclib.entity.http.HttpRootResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account: captcha, sign-up, login, logout, passwords and avatar. A Java interface, so that
 * getVerificationCode() is also read as the property verificationCode.
 */
public interface AccountApi {

    @GET("ttzc/account/captcha")
    Observable<HttpRootResult<VerificationCodeResp>> getVerificationCode();

    /**
     * The seven arguments map one-to-one, in order, to the form keys, so swapping two String
     * arguments compiles but sends the wrong values.
     */
    @FormUrlEncoded
    @POST("ttzc/account/login")
    Observable<HttpRootResult<UserInfo>> ttLogin(@Field("username") String username, @Field("password") String password,
                                                 @Field("code") String code, @Field("code_id") String codeId,
                                                 @Field("app_key") String appKey, @Field("m_secret") String mSecret,
                                                 @Field("reg_id") String regId);

    /**
     * Sends both password and repassword as given; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("ttzc/account/signup")
    Observable<HttpRootResult<UserInfo>> ttSignUp(@Field("username") String username, @Field("password") String password,
                                                  @Field("repassword") String repassword, @Field("code") String code,
                                                  @Field("code_id") String codeId, @Field("app_key") String appKey,
                                                  @Field("m_secret") String mSecret, @Field("reg_id") String regId,
                                                  @Field("referrer") String referrer);

    @POST("ttzc/account/logout")
    Observable<HttpRootResult<Object>> ttLogout();

    @FormUrlEncoded
    @POST("ttzc/account/update_pwd")
    Observable<HttpRootResult<Object>> ttUpdatePwd(@Field("old_password") String oldPwd, @Field("password") String pwd,
                                                   @Field("repassword") String repPwd);

    /**
     * Uses the same three form keys as ttUpdatePwd; only the path tells the server which password
     * changes.
     */
    @FormUrlEncoded
    @POST("ttzc/account/update_withdrawal_pwd")
    Observable<HttpRootResult<Object>> updateWithdrawalPwd(@Field("old_password") String oldPwd, @Field("password") String pwd,
                                                           @Field("repassword") String repPwd);

    /** Sets the withdrawal password the first time. */
    @FormUrlEncoded
    @POST("ttzc/account/set_withdrawal_pwd")
    Observable<HttpRootResult<Object>> setWithdrawalPwd(@Field("password") String pwd, @Field("repassword") String repPwd);

    /**
     * Answers a plain list of strings and takes no paging arguments.
     */
    @GET("ttzc/account/thumbs")
    Observable<HttpRootResult<ArrayList<String>>> loadThumbs();

    @FormUrlEncoded
    @POST("ttzc/account/thumb")
    Observable<HttpRootResult<ArrayList<Void>>> upThumb(@Field("thumb") String thumb);
}
