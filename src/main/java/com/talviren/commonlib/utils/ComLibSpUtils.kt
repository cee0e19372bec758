package com.talviren.commonlib.utils

import android.content.Context
import com.talviren.commonlib.base.CommonLib

/** The library's stored settings: the chosen server line and the referrer. */
object ComLibSpUtils {

    private const val SP_NAME = "commonlib"
    private const val KEY_BASE_SERVER_URL = "base_server_url"
    private const val KEY_REFERRER = "referrer"

    private val sp get() = CommonLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setBaseServerUrl(url: String?) {
        sp.edit().putString(KEY_BASE_SERVER_URL, url).commit()
    }

    /** null until a line was chosen. */
    @JvmStatic
    fun getBaseServerUrl(): String? = sp.getString(KEY_BASE_SERVER_URL, null)

    /** "" when none is stored. */
    val referrer: String
        get() = sp.getString(KEY_REFERRER, "") ?: ""

    @JvmName("referrerOf")
    fun getReferrer(): String = referrer
}
