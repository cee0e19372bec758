package com.talviren.ssczlib.module.game.utils

import android.content.Context
import android.widget.ImageView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.glide.GlideUtils
import com.youth.banner.loader.ImageLoader

/**
 * 轮播图图片加载: slide paths from the server are relative, so they get the server address.
 */
class GlideImageLoader : ImageLoader() {

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        val url = path.toString().let { if (it.startsWith("/")) SszConstantUtils.SSZ_SERVER_URL + it else it }
        GlideUtils.setImage(context, url, imageView, R.drawable.ic_banner_default, R.drawable.ic_banner_default)
    }
}
