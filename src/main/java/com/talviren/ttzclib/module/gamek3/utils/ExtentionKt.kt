/*
 * Adds logg, which logs any value at error level, tagged with the receiver's class name, and
 * returns the receiver.
 */
@file:JvmName("ExtentionKt")

package com.talviren.ttzclib.module.gamek3.utils

import android.util.Log
import com.talviren.ttzclib.BuildConfig

private val isDebug = BuildConfig.DEBUG

private fun Any.getTag() = javaClass.simpleName

fun Any.logg(message: Any?) = apply {
    Log.e(getTag(), message.toString())
}
