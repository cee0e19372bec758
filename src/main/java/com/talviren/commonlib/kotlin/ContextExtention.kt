/*
 * Context helpers for status bar height, orientation, resources through ContextCompat, screen
 * size, soft keyboard control and manifest meta-data. Top-level wrappers serve Java callers, and
 * dp-to-pixel conversion reads density from CommonLib.context rather than from a receiver.
 */
package com.talviren.commonlib.kotlin

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.talviren.commonlib.base.CommonLib

fun Context.getStatusBarHeight():Int{
    var result = 0
    // getIdentifier returns 0 when the platform dimen is missing, which sends the code to the 24dp
    // fallback computed with the app-wide density.
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = this.resources.getDimensionPixelSize(resourceId)
    }
    if (resourceId <= 0) {
        result = dip(24)
    }
    return result
}

fun Context.isLandscape(): Boolean = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isPortrait(): Boolean = this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDimensFloat(@DimenRes id: Int): Float = this.resources.getDimension(id)


fun Context.screenHeight(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}


fun Context.screenWidth(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 关闭软键盘方法
 * @param view 要隐藏键盘的view
 */
fun Context.closeKeyboard(view:View) {
    // The safe cast turns a missing service into a no-op, and hiding is skipped when no input
    // method is active.
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (imm != null && imm.isActive) {
        imm.hideSoftInputFromWindow(view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

/**
 * 显示软键盘

 */
fun Context.showKeyboard(view: View) {
    val inputMethodManager = this
        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flags of 0 request a normal show; a null manager leaves the call without effect.
    inputMethodManager?.showSoftInput(view, 0)
}
/**
 * 返回meta-data标签
 */
fun Context.getAppMetaData(key: String): String {
    // An empty key, a missing meta-data bundle, a missing key and a non-string value all give an
    // empty string, so callers cannot tell these cases apart.
    if (TextUtils.isEmpty(key)) {
        return ""
    }
    val info = this.packageManager?.getApplicationInfo(packageName,
        PackageManager.GET_META_DATA)
    val metaData = info?.metaData
    val value = metaData?.getString(key)
    return value ?: ""
}

fun Context.getColorByRes(@ColorRes colorRes: Int): Int{
    return ContextCompat.getColor(this, colorRes)
}

/**
 * The explicit JVM names keep these wrappers from clashing with the extensions, which compile to
 * static methods with the same parameters.
 */
@JvmName("colorByRes")
fun getColorByRes(context: Context, @ColorRes colorRes: Int): Int = context.getColorByRes(colorRes)

@JvmName("closeKeyboardOf")
fun closeKeyboard(context: Context, view: View) = context.closeKeyboard(view)

@JvmName("screenWidthOf")
fun screenWidth(context: Context): Int = context.screenWidth()

/** dp to px by the app's display metrics, so it needs no Context receiver. */
fun dip(value: Int): Int = dip(value.toFloat())

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at density 2.625
 * is 26.25, plus 0.5 is 26.75, giving 26.
 */
fun dip(value: Float): Int = (value * CommonLib.context.resources.displayMetrics.density + 0.5f).toInt()
