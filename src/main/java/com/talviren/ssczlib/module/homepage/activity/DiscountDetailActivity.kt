/*
 * Shows one discount announcement, opened through start() with an int id. onCreate inflates the
 * layout, and initView asks CommonApi for that announcement through HttpHelper. The request runs
 * on the io scheduler and is delivered on the main thread. It is disposed on DESTROY, so the
 * success callback only touches views while the activity is alive. On success, the title, time,
 * banner image and HTML body are filled from the response's announcement.
 */
package com.talviren.ssczlib.module.homepage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.GlideApp
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.entity.DiscountDetail
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszConstantUtils

import kotlinx.android.synthetic.main.s_activity_discount_detail.*

class DiscountDetailActivity : BaseActivity() {
    companion object {
        private const val EXTRA_ID = "id"

        /**
         * EXTRA_ID is private, so start() is the only way shown to pass the id this screen reads.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, DiscountDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    // A transparent placeholder and error drawable leave the banner blank while loading or after a
    // failed load, and dontAnimate skips Glide's fade-in.
    private val mOptions = RequestOptions()
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_discount_detail)
        initView()
    }

    private fun initView() {
        // If the extra is absent, the id defaults to 0 and is still sent to loadDiscountById.
        val id = intent.getIntExtra(EXTRA_ID, 0)
        HttpHelper.create(CommonApi::class.java)
                .loadDiscountById(id)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<DiscountDetail>(this) {
                    override fun onHandlerSuccess(value: DiscountDetail) {
                        val bean = value.announcement
                        tvBannerTitle.text = bean.title
                        tvBannerTime.text = bean.at
                        var imgUrl = bean.img
                        // Protocol-relative and server-relative image paths need a full URL
                        if (imgUrl.startsWith("//")) {
                            imgUrl = "http:" + imgUrl
                        } else if (imgUrl.startsWith("/")) {
                            imgUrl = SszConstantUtils.SSZ_SERVER_URL + imgUrl
                        }
                        GlideApp.with(this@DiscountDetailActivity)
                                .load(imgUrl)
                                .apply(mOptions)
                                .into(ivBanner)
                        // The HTML detail is rendered with a null base URL, so it has no base for
                        // resolving relative links.
                        wbContent.loadDataWithBaseURL(null, bean.detail, "text/html", "utf-8", null)
                        val settings = wbContent.settings
                        // Wide viewport with overview mode scales the page to the screen width,
                        // zoom is allowed, and text is drawn at the largest size.
                        settings.useWideViewPort = true
                        settings.loadWithOverviewMode = true
                        settings.setSupportZoom(true)
                        settings.useWideViewPort = true
                        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        settings.loadWithOverviewMode = true
                        settings.textSize = WebSettings.TextSize.LARGEST
                    }
                })
    }
}
