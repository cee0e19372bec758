package com.talviren.ttzclib.http

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.getAppMetaData
import com.talviren.commonlib.utils.ComLibSpUtils
import com.talviren.ttzclib.module.account.UserAccountSupport
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit on the server line the user chose (ComLibSpUtils), else on the app's SERVER_URL
 * meta-data. A logged-in user's session key goes with every request as the header "session_key".
 */
object HttpHelper {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val key = if (UserAccountSupport.isLogin()) UserAccountSupport.getSessionKey() else ""
                    val request = chain.request()
                    chain.proceed(if (TextUtils.isEmpty(key)) request else request.newBuilder().header("session_key", key).build())
                }
                .build()
    }

    private val retrofit: Retrofit by lazy { build(client) }

    /** For calls that must not be sent twice (bets, transfer records): no retry on a failed connection. */
    val norRetryRetrofit: Retrofit by lazy { build(client.newBuilder().retryOnConnectionFailure(false).build()) }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    private fun build(client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Void::class.java, VoidAdapter).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    private fun baseUrl(): String {
        var url = ComLibSpUtils.getBaseServerUrl()
        if (TextUtils.isEmpty(url)) url = CommonLib.context.getAppMetaData("SERVER_URL")
        return if (url!!.endsWith("/")) url else "$url/"
    }
}

/** Reads any value as null for Void (AccountApi.upThumb answers ArrayList<Void>): Gson can't build a Void itself. */
private object VoidAdapter : TypeAdapter<Void?>() {
    override fun write(out: JsonWriter, value: Void?) {
        out.nullValue()
    }

    override fun read(reader: JsonReader): Void? {
        reader.skipValue()
        return null
    }
}
