/*
 * Shows an app download page for a URL passed in the launching intent. The URL is drawn as a
 * 400x400 QR code that can be saved to external storage by long-press. The download button starts
 * an okdownload task into a cache directory. The task is built once and kept in mDownloadTask, so
 * later clicks only reshow the progress dialog that ApkDownLoadListener is given. The companion
 * start refuses an empty URL before launching, and onDestroy recycles the QR bitmap.
 */
package com.talviren.ttzclib.module.gamepk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import com.liulishuo.okdownload.DownloadTask
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.logi
import com.talviren.commonlib.kotlin.longClick
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.QRCodeUtil
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.web.ApkDownLoadListener
import com.talviren.commonlib.weight.dialog.NumProgressDialog
import com.talviren.ttzclib.R
import kotlinx.android.synthetic.main.activity_app_download.*
import java.io.File
import java.io.FileOutputStream

class AppDownloadActivity : BaseActivity() {

    /**
     * Created in initUI and handed to ApkDownLoadListener, then reshown directly on repeat clicks
     * of the download button.
     */
    private lateinit var mDialog: NumProgressDialog
    /**
     * Null until the first download click; once set, no second task is ever built by this
     * activity.
     */
    private var mDownloadTask: DownloadTask? = null

    private var mDownloadUrl = ""
    var mQrCodeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_download)
        // The extra is put by start, which rejects empty URLs before launching.
        mDownloadUrl = intent.getStringExtra(EXTRA_URL)
        logi("下载地址：$mDownloadUrl")

        initUI()
    }

    private fun initUI() {
        mDialog = NumProgressDialog(this, true, R.style.BaseDialogTheme)
        tvAppName.text = CommonLib.MODEL.appName

        //生成二维码
        mQrCodeBitmap =
            QRCodeUtil.createQRCodeBitmap(
                mDownloadUrl,
                400,
                400
            )
        ivAppQRCode.setImageBitmap(mQrCodeBitmap)
        ivAppQRCode.longClick {
            val items = arrayOf<CharSequence>("保存图片")
            AlertDialog.Builder(this)
                .setItems(
                    items
                ) { _, _ ->
                    if (mQrCodeBitmap == null) {
                        // Saving only proceeds when a QR bitmap exists.
                        ToastUtils.showToast("二维码生成失败")
                    } else {
                        saveBitmap(mQrCodeBitmap!!)
                    }
                }
                .create()
                .show()
            true
        }
        actionDownload.click {
            if (mDownloadTask == null) {
                // Prefixing the current millis keeps names distinct; for a URL ending in /app.apk
                // at millis 1234 the file is named 1234app.apk.
                val fileName = System.currentTimeMillis().toString() + getUrlName(mDownloadUrl)
                mDownloadTask = DownloadTask.Builder(mDownloadUrl, getDiskCacheDir(this))
                    .setFilename(fileName) //减少进度回调次数，节省主线程资源开销
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build()
                mDownloadTask!!.enqueue(ApkDownLoadListener(this, mDialog))
            } else {
                mDialog.show()
            }
        }
    }

    /**
     * 获取文件名
     */
    private fun getUrlName(url: String) = url.split("/").takeLast(1)[0]

    /**
     * 获取应用缓存路径
     */
    private fun getDiskCacheDir(context: Context): File {
        // Uses the app-specific external cache when external storage is mounted or not removable,
        // otherwise falls back to the internal cache.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
            ) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bitmap's pixel memory; the image view must not draw it afterwards.
        mQrCodeBitmap?.recycle()
    }

    /**
     * Writes the bitmap as a PNG to QrCode/QrCode.png under the external storage root, so each
     * save replaces the previous image.
     */
    fun saveBitmap(bitmap: Bitmap) {
        val storge = Environment.getExternalStorageDirectory()
        val bbPath = storge.path + File.separator
        val file = File("$bbPath/QrCode/")
        if (!file.exists()) {
            file.mkdir()
        }
        val imgfile = File("$bbPath/QrCode/QrCode.png")

        //若该文件存在，先删除
        if(imgfile.exists()){
            // Deleting first leaves only the newest QR code at this fixed path.
            imgfile.delete()
        }
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(imgfile)
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush()
                out.close()
                ToastUtils.showToast("保存成功: ${imgfile.absolutePath}")
            } else {
                toast("保存失败")
            }
        } catch (e: Exception) {
            toast("保存失败")
            e.printStackTrace()
        } finally {
            out?.close()
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"

        /**
         * Entry point for this screen; an empty URL shows a toast and no activity starts.
         */
        fun start(context: Context, url: String) {
            if (StringUtils.isEmpty(url)) {
                toast("找不到下载地址")
                return
            }
            context.startActivity(Intent(context, AppDownloadActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            })
        }
    }
}
