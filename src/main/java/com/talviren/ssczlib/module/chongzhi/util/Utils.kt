/*
 * Holds a helper that adds a text watcher, which reshapes an amount field's text as it is typed.
 */
package com.talviren.ssczlib.module.chongzhi.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object Utils {
    /**
     * Keeps an amount field a price: at most two decimals, a leading "." becomes "0.", and no
     * leading zero before another digit.
     */
    fun setPricePoint(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString()
                val dot = text.indexOf('.')
                // For "12.345", dot is 2 and three digits follow, so the text is cut to "12.34".
                if (dot >= 0 && text.length - 1 - dot > 2) text = text.substring(0, dot + 3)
                if (text.startsWith(".")) text = "0$text"
                // Only one zero goes per pass: "007" becomes "07", and setText runs this watcher
                // again, which gives "7".
                if (text.length > 1 && text.startsWith("0") && text[1] != '.') text = text.substring(1)
                // Without this check, setText would call the watcher again for ever.
                if (text != s.toString()) {
                    editText.setText(text)
                    editText.setSelection(text.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }
}
