/*
 * Wraps Glide requests for four cases: a plain load with placeholder and error drawables, a bare
 * load, a load that resizes the view's height to the bitmap's aspect ratio, and an uncached
 * captcha load that drives a progress bar and a retry hint through a request listener. Each call
 * starts its own request tied to the given context.
 */
package com.talviren.ssczlib.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading of the sscz screens.
 */
object GlideUtils {
    fun setImage(context: Context, url: String, imageView: ImageView, placeholderRes: Int, errorRes: Int) {
        // The placeholder shows while loading, and errorRes replaces it if the load fails;
        // GlideImageLoader passes the same drawable for both.
        Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholderRes).error(errorRes)).into(imageView)
    }

    fun setBigImageNoPlaceholder(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 等比例: the image fills the view's width and the view's height follows the image's ratio.
     */
    fun setDengBiLi(context: Context, url: String, imageView: ImageView) {
        // A SimpleTarget, not the view, receives the bitmap, so Glide neither sizes nor fills the
        // view; onResourceReady does both.
        Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Before layout the view's width is 0, so the bitmap's own width is used instead.
                val width = if (imageView.width > 0) imageView.width else resource.width
                // Height is width × bitmap height ÷ bitmap width in integer math; e.g. a 1080-wide
                // view and a 750×500 bitmap give 1080*500/750 = 720.
                imageView.layoutParams = imageView.layoutParams.apply { height = width * resource.height / resource.width }
                imageView.setImageBitmap(resource)
            }
        })
    }

    /**
     * Loads a captcha (never cached): the progress bar shows while it loads, the text view asks for
     * a retry when it fails.
     */
    fun setVerificationImage(context: Context, url: String, imageView: ImageView, progressBar: ProgressBar, textView: TextView) {
        progressBar.visibility = View.VISIBLE
        textView.text = ""
        // Memory and disk caches are both skipped, so each call fetches a new captcha from the
        // url.
        Glide.with(context).load(url)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.GONE
                        textView.text = "请点击重试"
                        // Returning false lets Glide go on to notify the target as usual.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
                .into(imageView)
    }
}
