package com.talviren.ttzclib.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Image loading through Glide. A null context loads nothing.
 */
object GlideUtils {

    @JvmStatic
    fun setImage(context: Context?, url: Any?, imageView: ImageView, placeholder: Int, error: Int) {
        context ?: return
        Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(imageView)
    }

    @JvmStatic
    fun setImage(context: Context?, url: String?, imageView: ImageView) {
        context ?: return
        Glide.with(context).load(url).into(imageView)
    }

    /** The avatar, cropped to a circle. */
    @JvmStatic
    fun setCircleImageThumb(context: Context?, url: String?, imageView: ImageView) {
        context ?: return
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** A captcha: never cached, and the progress bar and placeholder background go when it is done. */
    @JvmStatic
    fun setVerificationImage(context: Context?, url: String?, imageView: ImageView, progressBar: ProgressBar) {
        context ?: return
        Glide.with(context).load(url)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.GONE
                        imageView.setBackgroundResource(android.R.color.transparent)
                        return false
                    }
                })
                .into(imageView)
    }

    /** A large image shown whole, with no placeholder. */
    @JvmStatic
    fun setBigImageNoPlaceholder(context: Context?, url: String?, imageView: ImageView) {
        context ?: return
        Glide.with(context).load(url).apply(RequestOptions().fitCenter()).into(imageView)
    }

    /** An image kept in its proportions: the view takes the image's height for its width. */
    @JvmStatic
    fun setDengBiLi(context: Context?, url: String?, imageView: ImageView) {
        context ?: return
        imageView.adjustViewBounds = true
        Glide.with(context).load(url).apply(RequestOptions().fitCenter()).into(imageView)
    }
}
