package com.talviren.ttzclib.module.gamepk.api

import com.talviren.ttzclib.entity.http.HttpRootResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Entering and leaving a chess platform.
 */
interface QipaiApi {

    /** Answers the URL of the game page. */
    @FormUrlEncoded
    @POST("ttzc/qipai/login")
    fun doqipaiLogin(@Field("id") id: String?): Observable<HttpRootResult<String>>

    @POST("ttzc/qipai/logout")
    fun doqipaiLogout(): Observable<HttpRootResult<Any>>
}
