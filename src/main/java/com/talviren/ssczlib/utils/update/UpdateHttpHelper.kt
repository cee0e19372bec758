/*
 * Holds one Retrofit shared by every update-check service. Its client logs each call through
 * UpdateLoggingInterceptor, maps JSON with Gson and returns RxJava 2 types, and create hands out
 * service proxies from it.
 */
package com.talviren.ssczlib.utils.update

import com.talviren.ssczlib.utils.SszConstantUtils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the update-check API; its calls go to full URLs and carry no session.
 */
object UpdateHttpHelper {
    /**
     * by lazy builds this once, under a lock, the first time create is called; later calls reuse
     * the same instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(SszConstantUtils.SSZ_SERVER_URL)
                .client(OkHttpClient.Builder().addInterceptor(UpdateLoggingInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
