/*
 * Retrofit calls for the update check, the download link and promotions, each an RxJava Observable
 * of the HttpRootResult envelope. The update check takes a whole URL through @Url, so it can reach
 * a host other than the base URL.
 */
package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.AppDownloadUrl
import com.talviren.ssczlib.entity.DiscountBean
import com.talviren.ssczlib.entity.DiscountDetail
import com.talviren.ssczlib.entity.HttpRootResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Update check, app download and promotions.
 */
interface CommonApi {
    /** Code 1111 means an update is offered; data is then an UpdateInfo. */
    @GET
    fun checkUpdateVersion(@Url url: String): Observable<HttpRootResult<Any>>

    @POST("/api/lottery/index/appDownload")
    fun loadAppDownloadUrl(): Observable<HttpRootResult<AppDownloadUrl>>

    //优惠活动
    @POST("/api/lottery/index/events")
    fun loadDiscount(): Observable<HttpRootResult<DiscountBean>>

    /**
     * Sends the id as a URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("/api/lottery/index/event")
    fun loadDiscountById(@Field("id") id: Int): Observable<HttpRootResult<DiscountDetail>>
}
