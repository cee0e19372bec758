package com.talviren.ssczlib.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only letters and digits into a password field.
 */
class PasswordInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
        // null keeps the input as typed
        return if (kept.length == end - start) null else kept
    }
}
