/*
 * Hooks Glide-based loading into the banner library: the banner calls displayImage for each slide,
 * which delegates to GlideUtils.
 */
package com.talviren.ttzclib.module.gamek3.utils;

import android.content.Context;
import android.widget.ImageView;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.utils.glide.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载
 *
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same default banner drawable is passed for both drawable arguments.
        GlideUtils.setImage(context, path, imageView, R.drawable.ic_banner_default, R.drawable.ic_banner_default);
    }

}
