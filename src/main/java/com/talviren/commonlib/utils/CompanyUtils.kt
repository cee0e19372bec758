package com.talviren.commonlib.utils

import com.google.gson.Gson

object CompanyUtils {

    private val gson = Gson()

    /** A response's untyped data (JSON text or already-parsed map/list) as an object of cls. */
    @JvmStatic
    fun <T> toggle2Json(data: Any?, cls: Class<T>): T =
        if (data is String) gson.fromJson(data, cls) else gson.fromJson(gson.toJsonTree(data), cls)
}
