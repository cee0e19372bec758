/*
 * Opens AppDownloadActivity with the stub server running and waits for two results that arrive
 * after setup returns: the download action becoming visible and the QR code image getting a
 * drawable. downloadAndInstall then drives the download from that action view.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.view.View
import android.widget.ImageView
import com.talviren.ssczlib.R
import com.talviren.stubserver.StubServer
import com.talviren.testing.downloadAndInstall
import com.talviren.testing.waitUntil
import com.talviren.ttzc.TalvirenApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TalvirenApplication::class)
class AppDownloadActivityTest {

    // The download page shows the QR code of the server's address and downloads the package.
    @Test
    fun downloadPageShowsQrAndPackage() {
        StubServer.start()
        val activity = Robolectric.buildActivity(AppDownloadActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.actionDownload).visibility == View.VISIBLE }
        waitUntil { activity.findViewById<ImageView>(R.id.ivAppQRCode).drawable != null }
        // The download only starts once both waits have passed, so the action is tapped in its
        // visible state.
        downloadAndInstall(activity.findViewById(R.id.actionDownload))
    }
}
