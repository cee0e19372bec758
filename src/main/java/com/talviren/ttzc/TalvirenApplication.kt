/*
 * At process start, stores the application as the shared context and copies the manifest's
 * meta-data values into CommonLib.MODEL, before any screen reads them.
 */
package com.talviren.ttzc

import android.app.Application
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.getAppMetaData

/**
 * Fills what the apps share from the settings in the manifest's meta-data.
 */
class TalvirenApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CommonLib.context = this
        CommonLib.MODEL.apply {
            // Only the exact string yes turns the flag on; any other value, or a missing entry,
            // leaves it false.
            isInTheStation = getAppMetaData("IN_THE_STATION") == "yes"
            appName = getAppMetaData("APP_NAME")
            // The UPDATE_URL entry feeds the field named toggleRootUrl.
            toggleRootUrl = getAppMetaData("UPDATE_URL")
            domainUrl = getAppMetaData("DOMAIN_URL")
            localLinks = getAppMetaData("LOCAL_LINKS")
        }
    }
}
