package com.talviren.testing

import android.content.pm.PackageManager
import android.support.v4.content.FileProvider
import android.view.View
import com.daimajia.numberprogressbar.NumberProgressBar
import com.talviren.commonlib.R
import com.talviren.commonlib.weight.dialog.NumProgressDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Taps [button] and follows the APK download it starts: its progress dialog shows, reaches 100
 * when the stand-in's APK is fetched, and the install intent is fired.
 *
 * Android starts the manifest's content providers (okdownload's among them) with the process;
 * Robolectric's runner leaves them until first use, so they are started here first. Robolectric also
 * gives each test new storage folders, while FileProvider keeps the first test's for the process.
 */
fun downloadAndInstall(button: View) {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        .forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
    button.performClick()
    waitUntil { ShadowDialog.getShownDialogs().any { it is NumProgressDialog && it.isShowing } }
    val dialog = ShadowDialog.getShownDialogs().last { it is NumProgressDialog }
    waitUntil { dialog.findViewById<NumberProgressBar>(R.id.numberProgressBar).progress == 100 }
    val started = shadowOf(app)
    waitUntil { generateSequence { started.nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" } }
}
