/*
 * Provides an OkHttp interceptor that adds a User-Agent header to every request. While logged in,
 * it also rewrites the body to carry sid; while offline, it forces cache-only loading. It logs the
 * request, the timing and the response body between box-drawing lines. Reading the response for
 * logging consumes its body, so the response is rebuilt with the same content and media type
 * before it is returned.
 */
package com.talviren.ssczlib.http

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebSettings

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ssczlib.utils.SszUserSupport

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

/**
 * 自定义拦截器
 */
class LoggingInterceptor : Interceptor {
    /**
     * Serialises the body into a buffer and returns it as UTF-8 text. Both the sid rewrite and the
     * body log use this.
     */
    private fun bodyToString(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        // Prints a 120-character rule using the times extension defined at the end of the class.
        logv(this, "\t┌" + "─".times(120), false)
        val request = if (isNetworkAvailable()) {
            // Both rewrite branches call post(), so every logged-in online request leaves as a
            // POST carrying the new body.
            if (SszUserSupport.isLogin()) {
                // 已登录时在请求体中追加 sid
                val oldBody = chain.request().body()?.let { bodyToString(it) } ?: ""
                // Form branch: "game=ssc" becomes "game=ssc&sid=<sid>", and an empty body becomes
                // "sid=<sid>". The content type is then set to form-urlencoded.
                if (StringUtils.isEmpty(oldBody) || !oldBody.startsWith("{")) {
                    val values = "$oldBody${if (StringUtils.isEmpty(oldBody)) "" else "&"}sid=${SszUserSupport.sid}"
                    chain.request().newBuilder().addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommonLib.context)).post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), values)).build()
                } else {
                    // JSON branch: the last character is dropped and ,"sid":"<sid>"} is appended.
                    // {"a":1} becomes {"a":1,"sid":"<sid>"}, while {} becomes {"sid":"<sid>"}
                    // because the remaining "{" needs no comma.
                    val values = "${oldBody.take(oldBody.length - 1)}${if (oldBody.take(oldBody.length - 1).trim() == "{") "" else ","}\"sid\":\"${SszUserSupport.sid}\"}"
                    chain.request().newBuilder().addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommonLib.context)).post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), values)).build()
                }
            } else chain.request().newBuilder().addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommonLib.context)).build()
        } else {
            logv(this, "\t│ Loaded From LocalCache - Network error", false)
            // FORCE_CACHE makes OkHttp answer only from cache; if nothing is cached, it returns a
            // 504 response instead of going to the network.
            chain.request().newBuilder().addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommonLib.context)).cacheControl(CacheControl.FORCE_CACHE).build()
        }
        logv(this, "\t│ Request{method= " + request.method() + ", url=" + request.url() + "}", false)
        logv(this, "\t│ Body: " + request.body()?.let { bodyToString(it) }, false)
        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // Converts nanoseconds to milliseconds, for example 250,000,000 ns is logged as 250.0ms.
        logv(this, "\t│ Received response for in ${(t2 - t1) / 1e6}ms", false)
        val rm = response.newBuilder()
        val mediaType = response.body()!!.contentType()
        // string() reads and closes the original body, which is why a new body is created from
        // content below.
        val content = response.body()!!.string()
        if (content.isNotEmpty()) logv(this, "\t│ ${content.replace("\n", "")}", false)
        logv(this, "\t└" + "─".times(120), false)
        return rm.body(ResponseBody.create(mediaType, content)).build()// 在返回回去
    }

    private fun isNetworkAvailable(): Boolean {
        val manager = CommonLib.context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // Returns true only when an active network exists and reports itself connected.
        return !(null == info || !info.isConnected)
    }

    /**
     * 拓展方法 字符串自身重复多次
     */
    infix fun String.times(count: Int) = (1..count).fold(StringBuilder()) { sb, _ -> sb.append(this) }.toString()
}
