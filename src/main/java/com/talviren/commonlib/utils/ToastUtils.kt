/*
 * Shows toasts on CommonLib's application context, so no Activity is needed; null or empty text
 * shows nothing.
 */
package com.talviren.commonlib.utils

import android.widget.Toast
import com.talviren.commonlib.base.CommonLib

object ToastUtils {

    fun showToast(msg: String?) = show(msg, Toast.LENGTH_SHORT)

    fun showLongToast(msg: String?) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(CommonLib.context, msg, duration).show()
    }
}
