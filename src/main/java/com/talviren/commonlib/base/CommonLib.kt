package com.talviren.commonlib.base

import android.annotation.SuppressLint
import android.content.Context

/**
 * What the apps share at run time: the application context and the app's settings, both filled
 * once by the Application at start.
 */
@SuppressLint("StaticFieldLeak")
object CommonLib {

    @JvmStatic
    lateinit var context: Context

    /** Called as a function from Kotlin too. */
    @JvmStatic
    @JvmName("appContext")
    fun getContext(): Context = context

    @JvmField
    val MODEL = Model()

    class Model {
        /** True where the update check runs. */
        var isInTheStation = false
        var appName = ""
        /** URL of the update check. */
        var toggleRootUrl = ""
        /** URL of the server-line list. */
        var domainUrl = ""
        /** JSON of the built-in server lines (a DomainLinks). */
        var localLinks = ""
    }
}
