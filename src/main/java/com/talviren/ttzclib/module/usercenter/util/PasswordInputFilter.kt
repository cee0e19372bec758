package com.talviren.ttzclib.module.usercenter.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only letters, digits and the ASCII punctuation into a password field.
 */
class PasswordInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it in '!'..'~' }
        return if (kept.length == end - start) null else kept
    }
}
