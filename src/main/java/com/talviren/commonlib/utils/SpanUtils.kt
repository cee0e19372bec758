package com.talviren.commonlib.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Builds styled text piece by piece: a style call applies to the piece appended last. */
class SpanUtils {

    private val builder = SpannableStringBuilder()
    private var lastStart = 0

    fun append(text: CharSequence): SpanUtils {
        lastStart = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        builder.setSpan(ForegroundColorSpan(color), lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder = builder
}
