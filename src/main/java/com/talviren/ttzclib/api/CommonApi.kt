package com.talviren.ttzclib.api

import com.talviren.ttzclib.entity.UpdateInfo
import com.talviren.ttzclib.entity.account.Balance
import com.talviren.ttzclib.entity.account.DiscountBean
import com.talviren.ttzclib.entity.http.DomainLinks
import com.talviren.ttzclib.entity.http.HttpRootResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Update check, balance, promotions and the server-line list.
 */
interface CommonApi {

    @GET("ttzc/common/version")
    fun checkUpdateVersion(): Observable<HttpRootResult<UpdateInfo>>

    @GET("ttzc/common/balance")
    fun getBalance(): Observable<HttpRootResult<Balance>>

    @GET("ttzc/common/balance")
    fun loadBalance(): Observable<HttpRootResult<Balance>>

    @GET("ttzc/common/discount")
    fun loadDiscount(): Observable<HttpRootResult<ArrayList<DiscountBean>>>

    /** The list at a full URL, answered as a bare DomainLinks. */
    @GET
    fun loadDomainList(@Url url: String): Observable<DomainLinks>
}
