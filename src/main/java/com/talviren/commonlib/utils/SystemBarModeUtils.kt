/*
 * Helps screens drawn under the status bar: immersive() lets the window extend beneath it, and
 * setPaddingTop() moves a view's content back below it.
 */
package com.talviren.commonlib.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.talviren.commonlib.kotlin.getStatusBarHeight

object SystemBarModeUtils {

    /** Lets the layout run under a transparent status bar. */
    @JvmStatic
    fun immersive(activity: Activity) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // statusBarColor only takes effect with this flag set and the translucent flag
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // Before Lollipop, only the translucent flag puts the layout under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Moves the view's content down by the status bar's height (for immersive screens). */
    @JvmStatic
    fun setPaddingTop(activity: Activity, view: View) {
        // Adds to the current padding, so a second call moves the content again: 10 + 24 gives 34,
        // then 58.
        view.setPadding(view.paddingLeft, view.paddingTop + activity.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }
}
