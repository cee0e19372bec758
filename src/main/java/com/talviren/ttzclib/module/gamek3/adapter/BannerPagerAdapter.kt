/*
 * Supplies banner pages from a fixed list of image views to a ViewPager that seems endless. The
 * page count is the largest Int, and each position maps back onto the list by remainder, so the
 * same views are reused on every lap; for example, with three images, position 7 shows index 1.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import java.util.ArrayList

class BannerPagerAdapter(val context: Context, private val localImages: ArrayList<ImageView>) : PagerAdapter() {

    override fun getCount(): Int {
        return Integer.MAX_VALUE //无限轮播
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realposition = position % localImages.size
        val realIndex = if (realposition < 0) realposition + localImages.size//数组越界bug
        else realposition
        val `object` = localImages[realIndex]

        // A reused view may still sit in a container from an earlier lap, and adding a view that
        // already has a parent throws, so it is detached first.
        val parent = `object`.parent
        if (parent != null) {
            val parentView = parent as ViewGroup
            parentView.removeView(`object` )
        }
        container.addView(localImages[realIndex])
        return `object`
    }
}
