package com.talviren.commonlib.weight

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.widget.ProgressBar
import com.talviren.commonlib.R

/** A spinner shown while a request runs; its owner activity is the one it was made with. */
class GlobalProgressDialog(context: Context, cancelable: Boolean) : Dialog(context, R.style.BaseDialogTheme) {

    init {
        setContentView(ProgressBar(context))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        if (c is Activity) setOwnerActivity(c)
    }
}
