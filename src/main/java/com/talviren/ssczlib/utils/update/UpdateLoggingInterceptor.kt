/*
 * OkHttp interceptor that logs each request and response as a boxed block and switches a request
 * to cache-only when no network is connected. It reads the whole response body in order to log it.
 * It then returns a rebuilt response with the same text, so the body can still be read further
 * down the chain.
 */
package com.talviren.ssczlib.utils.update

import android.content.Context
import android.net.ConnectivityManager

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.logv

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class UpdateLoggingInterceptor : Interceptor {


    /**
     * Repeats the string count times, e.g. "─".times(3) gives "───"; a count of 0 or less gives an
     * empty string.
     */
    fun String.times(count: Int): String {
        return (1..count).fold(StringBuilder()) { stringBuilder, _ -> stringBuilder.append(this) }.toString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        logv(this, "\t┌${"─".times(120)}", isShowIncHeader = false)

        var request = chain.request()

        if (!isNetworkAvailable()) {
            logv(this, "\t│ Loaded From LocalCache - Network error", isShowIncHeader = false)

            // FORCE_CACHE tells OkHttp to answer only from its cache and not to use the network.
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }

        logv(this, "\t│ Request{method= ${request.method()}, url=${request.url()}}", isShowIncHeader = false)
        logv(this, "\t│ Body: ${request.body()?.bodyToString()}", false)

        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        // The nanosecond difference is divided by 1e6, e.g. 2,500,000 ns is logged as 2.5ms.
        logv(this, "\t│ Received response for in ${(t2 - t1) / 1e6}ms", isShowIncHeader = false)

        val mediaType = response.body()!!.contentType()
        // string() consumes the body stream, which is why a new body is built from content below.
        val content = response.body()!!.string()

        if (content.isNotEmpty())
            logv(this, "\t│ ${content.replace("\n", "")}", isShowIncHeader = false)

        logv(this, "\t└${"─".times(120)}", isShowIncHeader = false)


        return response
            .newBuilder()
            .body(ResponseBody.create(mediaType, content))
            .build()
    }

    @Throws(IOException::class)
    private fun RequestBody.bodyToString(): String {
        val buffer = Buffer()
        writeTo(buffer)
        return buffer.readUtf8()
    }

    private fun isNetworkAvailable(): Boolean {
        val context = CommonLib.context
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected

    }

}
