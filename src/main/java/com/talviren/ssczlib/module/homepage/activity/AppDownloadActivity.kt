/*
 * Loads download addresses from CommonApi when the screen is created. It draws the result URL as a
 * 400-pixel QR code, with a logo chosen by package name. A long press on the code offers to save
 * it to external storage once write permission is granted. When an Android package URL is present,
 * a download button appears. Its first tap enqueues one okdownload task into the cache directory,
 * with progress shown in the shared NumProgressDialog; later taps only reopen that dialog, because
 * mDownloadTask is kept for the life of the activity.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import com.liulishuo.okdownload.DownloadTask
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.logi
import com.talviren.commonlib.kotlin.longClick
import com.talviren.commonlib.kotlin.show
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.QRCodeUtil
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.web.ApkDownLoadListener
import com.talviren.commonlib.weight.dialog.NumProgressDialog
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.entity.AppDownloadUrl
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import kotlinx.android.synthetic.main.s_activity_app_download.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AppDownloadActivity : BaseActivity() {

    /**
     * Set on the first download tap and never cleared, so the same task's progress is shown again
     * instead of a second download starting.
     */
    private var mDownloadTask: DownloadTask? = null
    /**
     * Kept in a field so the long-press save handler reads the bitmap built by showNativeMode.
     */
    internal var mQrCodeBitmap: Bitmap? = null
    /**
     * Lazy, so the download listener and later taps both use one dialog instance.
     */
    private val mDialog by lazy {
        NumProgressDialog(this, true, R.style.BaseDialogTheme)
    }

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, AppDownloadActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_app_download)
        initUI()
    }

    private fun initUI() {
        // The request runs on the io_main schedulers and is bound to DESTROY, so the success
        // callback does not arrive after the activity is destroyed.
        HttpHelper.create(CommonApi::class.java)
                .loadAppDownloadUrl()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<AppDownloadUrl>(this) {
                    override fun onHandlerSuccess(value: AppDownloadUrl) {
                        showNativeMode(value.appResult)
                    }
                })
    }

    private fun showNativeMode(appResultBean: AppDownloadUrl.AppResultBean?) {
        // 根据应用包名选择二维码中间的logo
        val bitmap: Bitmap? = when(packageName) {
            "com.sszys.pbx.dev" -> BitmapFactory.decodeResource(resources, R.drawable.s_ssz_logo, null)
            "com.sszys.pbx" -> BitmapFactory.decodeResource(resources, R.drawable.s_ssz_logo, null)
            "com.hj.pbx.dev" -> BitmapFactory.decodeResource(resources, R.drawable.s_hj_logo, null)
            "com.hj.pbx" -> BitmapFactory.decodeResource(resources, R.drawable.s_hj_logo, null)
            else -> null
        }
        val url: String? = appResultBean?.result?.url
        // A package name not in the list gives no logo and falls back to the plain QR code; both
        // branches pass 400 as the size.
        mQrCodeBitmap = if(bitmap == null) {
            QRCodeUtil.createQRCodeBitmap(url, 400, 400)
        } else {
            QRCodeUtil.createQRCodeWithLogo(url, 400, bitmap)
        }
        ivAppQRCode.setImageBitmap(mQrCodeBitmap)
        ivAppQRCode.longClick {
            AlertDialog.Builder(this)
                    .setItems(arrayOf("保存图片")) { dialog, which ->
                        if (mQrCodeBitmap == null) {
                            ToastUtils.showToast("二维码生成失败")
                            return@setItems
                        }
                        // Saving waits for storage permission; a denial only shows a toast and
                        // writes nothing.
                        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                            if (it) {
                                try {
                                    saveBitmap(mQrCodeBitmap!!)
                                } catch (e: IOException) {
                                    "保存失败".toast()
                                    e.printStackTrace()
                                }
                            } else {
                                "请去\"设置\"中开启本应用的相机和图片媒体访问权限".toast()
                            }
                        }
                    }.create().show()
            // Returning true marks the long click as handled.
            true
        }

        val androidUrl: String? = appResultBean?.result?.android
        // actionDownload is only shown in the else branch, so without a package URL the user sees
        // only the message.
        if (StringUtils.isEmpty(androidUrl)) {
            tvErrorMsg.text = "暂无安装包下载地址"
        } else {
            actionDownload.show()
            actionDownload.click {
                if(mDownloadTask == null) {
                    logi(androidUrl)
                    val url = androidUrl!!
                    // A millisecond timestamp prefix keeps repeated downloads apart; for example,
                    // 123 and .../app.apk give 123app.apk.
                    val fileName = "${System.currentTimeMillis()}${getUrlName(url)}"
                    // setPassIfAlreadyCompleted(false) makes the task download again even if a
                    // completed file with this name exists.
                    mDownloadTask = DownloadTask.Builder(androidUrl, getDiskCacheDir(this))
                        .setFilename(fileName)
                        .setMinIntervalMillisCallbackProcess(30) // 下载进度回调的间隔时间（毫秒）
                        .setPassIfAlreadyCompleted(false) // 任务过去已完成时是否跳过下载
                        .build()
                    mDownloadTask!!.enqueue(ApkDownLoadListener(this, mDialog))
                } else {
                    mDialog.show()
                }
            }
        }
    }

    private fun getUrlName(url: String): String {
        return url.split("/").takeLast(1)[0]
    }

    /**
     * Uses the external cache when storage is mounted or not removable, and otherwise the internal
     * cache directory.
     */
    private fun getDiskCacheDir(context: Context): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir!!
        } else {
            context.cacheDir
        }
    }

    @Throws(IOException::class)
    internal fun saveBitmap(bitmap: Bitmap) {
        // Every save goes to the fixed path QrCode/QrCode.png, and an existing file is deleted
        // first, so each save replaces the last one.
        val rootPath = "${Environment.getExternalStorageDirectory().path}${File.separator}"
        val path = File("$rootPath/QrCode/")
        if (!path.exists()) {
            path.mkdir()
        }
        val f = File("$rootPath/QrCode/QrCode.png")
        if (f.exists()) {
            f.delete()
        }
        val out = FileOutputStream(f)
        try {
            // compress returns false when it cannot encode; for PNG the quality value 90 has no
            // effect, since PNG is lossless.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush()
                out.close()
                ToastUtils.showToast("保存成功: " + f.absolutePath)
            } else {
                "保存失败".toast()
            }
        } catch (e: Exception) {
            "保存失败".toast()
            e.printStackTrace()
        } finally {
            // The finally block closes the stream on every path; after the close on success, this
            // second close has no further effect.
            out.close()
        }
    }
}
