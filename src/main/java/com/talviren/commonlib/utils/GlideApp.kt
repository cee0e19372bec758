package com.talviren.commonlib.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Entry to Glide's requests (no generated API: plain Glide.with). */
class GlideApp private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = Glide.with(context)
    }
}
