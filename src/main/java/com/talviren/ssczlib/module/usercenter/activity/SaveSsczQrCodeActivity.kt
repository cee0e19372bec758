/*
 * Shows a QR code for a URL and lets the user save it as a PNG in external storage. The code takes
 * the first server result from a JSON copy cached under CACHE_NAME, and only fetches from the
 * server and fills that cache when the cache is empty. initData renders the bitmap into ivQrCode
 * and keeps it in mQrCodeBitmap. A long press on the image opens a one-item dialog, which requests
 * storage permission and then calls saveBitmap. onDestroy clears the bitmap field.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.longClick
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.commonlib.utils.QRCodeUtil
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.UserCenterApi
import com.talviren.ssczlib.entity.SszcQrCodeResp
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import java.io.File
import java.io.FileOutputStream

class SaveSsczQrCodeActivity : BaseActivity() {

    companion object {
        /**
         * Cache key for the JSON of the first QR result; once it holds a value, later launches
         * never call the server.
         */
        const val CACHE_NAME = "SSZ_CACHE"

        fun start(context: Context) {
            context.startActivity(Intent(context, SaveSsczQrCodeActivity::class.java))
        }
    }

    /**
     * Shared by rendering, the save dialog and onDestroy; the dialog reads it at click time, so it
     * stays null if rendering failed.
     */
    internal var mQrCodeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_save_sscz_qrcode)

        initUI()
    }

    private fun initUI() {
        val cache = CacheUtils.getCache(this@SaveSsczQrCodeActivity, CACHE_NAME)
        // A cache hit returns early, so a stale cached URL is shown until the cache entry is
        // replaced elsewhere.
        if (StringUtils.isNotEmpty(cache)) {
            val bean = Gson().fromJson(cache, SszcQrCodeResp.QrcodeResultBean::class.java)
            initData(bean)
            return
        }

        // Bound to the DESTROY event so the callback cannot run initData after the screen is gone.
        HttpHelper.create(UserCenterApi::class.java).loadSSZCQrCode()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<SszcQrCodeResp>() {
                    override fun onHandlerSuccess(value: SszcQrCodeResp) {
                        // A null or empty list leaves the image blank and caches nothing; only
                        // element 0 is used.
                        if (value.qrcodeResult != null && !value.qrcodeResult.isEmpty()) {
                            val bean = value.qrcodeResult[0]
                            CacheUtils.setCache(this@SaveSsczQrCodeActivity, CACHE_NAME, Gson().toJson(bean))

                            initData(bean)
                        }
                    }
                })
    }

    fun initData(bean: SszcQrCodeResp.QrcodeResultBean) {
        //二维码信息
        mQrCodeBitmap = QRCodeUtil.createQRCodeBitmap(bean.qrcode_url, 400, 400)
        // The bitmap is 400 by 400 pixels; the same view then gets the long-press handler.
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(mQrCodeBitmap)
        //二维码长按事件
        findViewById<ImageView>(R.id.ivQrCode).longClick {
            // The dialog has one entry, so any item click means save.
            val items = arrayOf("保存图片")
            AlertDialog.Builder(this@SaveSsczQrCodeActivity)
                    .setItems(items) { _, _ ->
                        if (mQrCodeBitmap == null) {
                            ToastUtils.showToast("二维码生成失败")
                            return@setItems
                        }

                        // Permission is requested on every save, and the save waits for the grant
                        // result.
                        RxPermissions(this@SaveSsczQrCodeActivity)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe { granted ->
                                    if (granted) {
                                        saveBitmap(mQrCodeBitmap!!, bean.name)
                                    } else {
                                        toast("请去\"设置\"中开启本应用的相机和图片媒体访问权限")
                                    }
                                }
                    }.create().show()
            true
        }
    }

    internal fun saveBitmap(bitmap: Bitmap, fileName: String) {
        val file: File
        val fileDir = Environment.getExternalStorageDirectory().path + File.separator
        // The directory is created at most one level deep with mkdir.
        val dir = File(fileDir + "/QrCode/")
        if (!dir.exists()) {
            dir.mkdir()
        }

        file = File(fileDir + "/QrCode/" + fileName + ".png")
        // The name comes from the response, so a value such as "../x" resolves outside QrCode and
        // the prefix test rejects it before anything is written.
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            toast("保存失败")
            return
        }
        // An existing file with the same name is deleted, so the new save replaces it.
        if (file.exists()) {
            file.delete()
        }

        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value of 90.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush()
                out.close()
                ToastUtils.showToast("保存成功: " + file.absolutePath)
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

    override fun onDestroy() {
        // Drops the bitmap reference so it no longer outlives the activity.
        mQrCodeBitmap = null
        super.onDestroy()
    }
}
