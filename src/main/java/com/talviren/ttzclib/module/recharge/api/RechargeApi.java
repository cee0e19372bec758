/*
 * Declares the HTTP calls of the recharge and withdrawal screens as Retrofit methods. Each returns
 * an Observable that wraps the reply in HttpRootResult and sends nothing until it is subscribed.
 * Paths starting with ttzc/ resolve against the client's base URL, and form calls send their
 * parameters as url-encoded fields. The two order calls take their target from the url argument
 * instead of a fixed path.
 */
package com.talviren.ttzclib.module.recharge.api;

import com.talviren.ttzclib.entity.account.Balance;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;
import com.talviren.ttzclib.entity.rechargebeans.PayUrlBean;
import com.talviren.ttzclib.entity.rechargebeans.RechargeWayBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Recharge channels and orders, bank cards, phone binding and withdrawal. The order calls post to
 * the payurl of the chosen channel.
 */
public interface RechargeApi {

    @GET("ttzc/recharge/pay_way")
    Observable<HttpRootResult<RechargeWayBean>> getPayWay();

    @FormUrlEncoded
    @POST
    Observable<HttpRootResult<PayUrlBean>> thirdPay(@Url String url, @Field("id") int id, @Field("amount") String amount);

    /**
     * Every argument becomes one form field. Retrofit leaves a field out of the body when its
     * String argument is null.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpRootResult<Object>> postRechargeData(@Url String url, @Field("money") String money, @Field("id") int id,
                                                        @Field("paytype") int paytype, @Field("bank_code") String bankCode,
                                                        @Field("real_name") String realName, @Field("time") String time);

    /**
     * The branch argument is sent under the field name zhihang.
     */
    @FormUrlEncoded
    @POST("ttzc/bank/add")
    Observable<HttpRootResult<Object>> commitBankCardInfo(@Field("bank_account") String bankAccount, @Field("bank_name") String bankName,
                                                          @Field("bank_code") String bankCode, @Field("bank_cardno") String bankCardNo,
                                                          @Field("zhihang") String branch);

    /**
     * The card id is sent as text in the id field.
     */
    @FormUrlEncoded
    @POST("ttzc/bank/delete")
    Observable<HttpRootResult<Object>> deleteBankCard(@Field("id") String id);

    @GET("ttzc/bank/list")
    Observable<HttpRootResult<DrawMoneyOfBankList>> getBankList();

    @FormUrlEncoded
    @POST("ttzc/account/bind_phone")
    Observable<HttpRootResult<Object>> bindingPhone(@Field("phone") String phone);

    /** Withdraws money to a bound card; answers the balance left. */
    @FormUrlEncoded
    @POST("ttzc/withdraw")
    Observable<HttpRootResult<Balance>> drawMoney(@Field("bank_id") String bankId, @Field("money") String money,
                                                  @Field("password") String password);
}
