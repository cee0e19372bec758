/*
 * Thin wrappers over android.util.Log and ToastUtils. The one-argument log functions share the
 * fixed tag and log a null message as "null". The caller overloads take the tag from the caller's
 * class simple name and, by default, put the current thread's name in front.
 */
package com.talviren.commonlib.kotlin

import android.util.Log
import com.talviren.commonlib.utils.ToastUtils

private const val TAG = "commonlib"

fun toast(msg: String?) = ToastUtils.showToast(msg)

@JvmName("toastThis")
fun String.toast() = ToastUtils.showToast(this)

fun log(msg: String?) = logd(TAG, msg)

@JvmName("logThis")
fun String.log() = logd(TAG, this)

fun logv(msg: String?) = Log.v(TAG, msg ?: "null")

fun loge(msg: String?) = Log.e(TAG, msg ?: "null")

fun logi(msg: String?) = Log.i(TAG, msg ?: "null")

/** With isShowIncHeader the line starts with the thread's name; the tag is the caller's class. */
fun logv(caller: Any, msg: String?, isShowIncHeader: Boolean = true) =
    Log.v(caller.javaClass.simpleName, header(isShowIncHeader) + msg)

fun loge(caller: Any, msg: String?, isShowIncHeader: Boolean = true) =
    Log.e(caller.javaClass.simpleName, header(isShowIncHeader) + msg)

private fun logd(tag: String, msg: String?) = Log.d(tag, msg ?: "null")

/**
 * On the main thread, for example, the header is "[main] ".
 */
private fun header(show: Boolean) = if (show) "[${Thread.currentThread().name}] " else ""
