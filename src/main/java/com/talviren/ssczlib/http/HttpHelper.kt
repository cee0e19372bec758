package com.talviren.ssczlib.http

import com.talviren.ssczlib.utils.SszConstantUtils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API interfaces on the server address; every call passes LoggingInterceptor, which
 * adds the sid of the logged-in user.
 */
object HttpHelper {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(SszConstantUtils.SSZ_SERVER_URL)
                .client(OkHttpClient.Builder().addInterceptor(LoggingInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
