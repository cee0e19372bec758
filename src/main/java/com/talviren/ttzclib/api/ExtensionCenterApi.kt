/*
 * Declares the promotion-centre Retrofit calls: the two index calls are plain GETs, while the
 * member and commission lists are form POSTs paged by page and size.
 */
package com.talviren.ttzclib.api

import com.talviren.ttzclib.entity.extension.Commission
import com.talviren.ttzclib.entity.extension.Index
import com.talviren.ttzclib.entity.extension.IndexTop
import com.talviren.ttzclib.entity.extension.MemberBetting
import com.talviren.ttzclib.entity.extension.MemberResp
import com.talviren.ttzclib.entity.http.HttpList
import com.talviren.ttzclib.entity.http.HttpRootResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The promotion centre: figures, level, members by level and commissions.
 */
interface ExtensionCenterApi {

    /**
     * page and size are sent as decimal text; for example page 2 and size 20 become page=2&size=20
     * in the body.
     */
    @FormUrlEncoded
    @POST("ttzc/extension/commission")
    fun loadCommissionRecord(@Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<HttpList<Commission>>>

    @GET("ttzc/extension/index")
    fun loadExtensionIndex(): Observable<HttpRootResult<Index>>

    /**
     * A separate endpoint from loadExtensionIndex, answered with a different type, IndexTop.
     */
    @GET("ttzc/extension/index_top")
    fun loadExtensionIndexTop(): Observable<HttpRootResult<IndexTop>>

    /**
     * level is sent alongside the paging pair in the same form body.
     */
    @FormUrlEncoded
    @POST("ttzc/extension/member")
    fun loadExtensionMember(@Field("level") level: Int, @Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<MemberResp>>

    /** The members' bets, for the promotion centre's member-betting page. */
    @FormUrlEncoded
    @POST("ttzc/extension/member_betting")
    fun loadMemberBetting(@Field("page") page: Int, @Field("size") size: Int): Observable<HttpRootResult<HttpList<MemberBetting>>>
}
