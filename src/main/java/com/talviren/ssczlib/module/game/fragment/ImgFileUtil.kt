package com.talviren.ssczlib.module.game.fragment

import com.talviren.commonlib.base.CommonLib
import java.io.File
import java.security.MessageDigest

/**
 * Files of the drawn play images, named by the MD5 of their key, in the app's cache.
 */
object ImgFileUtil {

    /** The file to draw the image of key into, or null when it has been drawn already. */
    fun imgMd5(key: String): File? {
        val md5 = MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
        val dir = File(CommonLib.context.cacheDir, "sscz_img").apply { mkdirs() }
        val file = File(dir, "$md5.png")
        return if (file.exists()) null else file
    }
}
