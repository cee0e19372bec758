/*
 * Mirrors an OkDownload task in a NumProgressDialog as a 0 to 100 percentage. When the task ends,
 * the dialog's button is switched to installing the downloaded package or to retrying the
 * download.
 */
package com.talviren.commonlib.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.talviren.commonlib.R
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.dialog.NumProgressDialog
import java.io.File

/**
 * Shows the dialog when the download starts and its progress there; when it is done the dialog's
 * button installs the file, and after a failure it starts the download again.
 */
class ApkDownLoadListener(private val activity: Activity, private val dialog: NumProgressDialog) : DownloadListener1() {

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        dialog.show()
        dialog.setProgress(0)
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        dialog.setProgress(0)
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        // currentOffset is above zero when a download resumes, so the bar starts at the bytes
        // already on disk.
        progress(task, currentOffset, totalLength)
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // Integer percent: 512000 of 2048000 bytes gives 25. An unknown length (0 or less) leaves
        // the bar as it is and avoids dividing by zero.
        if (totalLength > 0) dialog.setProgress((currentOffset * 100 / totalLength).toInt())
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        // Nothing is touched once the screen is closing.
        if (activity.isFinishing) return
        if (cause == EndCause.COMPLETED) {
            dialog.setProgress(100)
            // The button is set before the first install, so the user can start the installer
            // again after leaving it.
            val file = task.file ?: return
            dialog.setAction(activity.getString(R.string.apk_install)) { install(file) }
            install(file)
        } else {
            ToastUtils.showToast(activity.getString(R.string.apk_download_failed))
            // Enqueues the same task with this listener, so the whole flow, dialog included, runs
            // again.
            dialog.setAction(activity.getString(R.string.apk_retry)) { task.enqueue(this) }
        }
    }

    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // From Android N a file Uri cannot be handed to another app, so a content Uri from the
            // app's FileProvider is used (authority: package name plus ".provider"). Read
            // permission is granted to the installer.
            FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        } else Uri.fromFile(file)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
}
