/*
 * Shows a promotion link passed in through newInstance, lets the user copy it to the clipboard,
 * draws it as a 400x400 QR code and shares that image. The bitmap built in onViewCreated is kept
 * in mQrCodeBitmap. The share button writes it through saveBitmap into the directory chosen by
 * getDiskCacheDir and then starts an ACTION_SEND intent. On Android 7.0 and later, the file is
 * handed over as a FileProvider content URI with the authority set to the package name plus
 * ".provider"; older versions get a plain file URI. A failure to build the bitmap or the file
 * shows a toast and stops the share.
 */
package com.talviren.ssczlib.module.usercenter.fregment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.QRCodeUtil
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * desc：推广
 */
class SpreadFragment : BaseFragment() {

    companion object {

        private const val EXTRA_LINK = "extra_link"

        fun newInstance(link: String): SpreadFragment {
            val args = Bundle()
            args.putString(EXTRA_LINK, link)

            val fragment = SpreadFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_spread, null)
    }

    /**
     * Holds the QR image so that the share click writes out the same bitmap that is displayed. It
     * is null when generation failed.
     */
    private var mQrCodeBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val link = arguments?.getString(EXTRA_LINK)

        // link is null when the fragment was not built through newInstance, and the same value
        // then feeds the copy and the QR code.
        requireView().findViewById<TextView>(R.id.tvLink).text = link

        requireView().findViewById<Button>(R.id.btnCopyLink).click {
            activity?.let {
                //获取剪贴板管理器：
                val cm = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val clipData = ClipData.newPlainText("Label", link)
                // 将ClipData内容放到系统剪贴板里。
                cm.primaryClip = clipData
                toast("已复制可以去黏贴咯")
            }
        }

        mQrCodeBitmap = QRCodeUtil.createQRCodeBitmap(link, 400,400)
        requireView().findViewById<ImageView>(R.id.ivQRCode).setImageBitmap(mQrCodeBitmap)

        requireView().findViewById<Button>(R.id.btnShareQrCode).click {
            // This covers createQRCodeBitmap having returned null, so a share is never attempted
            // without an image.
            if (mQrCodeBitmap == null) {
                ToastUtils.showToast("二维码生成失败")
                return@click
            }

            // The file name is fixed, so each share overwrites the image written by the previous
            // one.
            val localImage = saveBitmap(mQrCodeBitmap!!, "share.jpg")
            if (localImage == null) {
                ToastUtils.showToast("文件生成失败")
                return@click
            }

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "image/*"
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                //面向7.0及以上版本
                val contentUri = FileProvider.getUriForFile(it.context, it.context.packageName + ".provider", localImage)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            }else{
                //面向7.0以下版本
                val uri = Uri.fromFile(localImage)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)

            }
            requireActivity().startActivity(sharingIntent)
        }

    }

    /**
     * 保存二维码图片在本地
     */
    private fun saveBitmap(bm: Bitmap, picName: String): File? {
        try {
            // The path is the cache directory, then the separator, then picName, giving for
            // example <cache dir>/share.jpg.
            val f = File("${getDiskCacheDir(context!!).absolutePath}${File.separator}$picName")
            // Directories and the file are created only when the file is missing. An existing file
            // is truncated when FileOutputStream opens it.
            if (!f.exists()) {
                f.parentFile.mkdirs()
                f.createNewFile()
            }
            val out = FileOutputStream(f)
            try {
                // The bitmap is written as a JPEG at quality 90 out of 100. The finally block
                // closes the stream even if compress or flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                out.close()
            }
            return f
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    // 获取目录 :/storage/sdcard/Android/data/包名/cache/
    private fun getDiskCacheDir(context: Context): File {
        // The app's external cache is used when external storage is mounted or not removable;
        // otherwise the internal cache directory is used.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir
        } else {
            context.cacheDir
        }
    }
}
