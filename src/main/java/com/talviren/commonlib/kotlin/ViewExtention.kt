package com.talviren.commonlib.kotlin

import android.view.View

fun View.click(block: (View) -> Unit) = setOnClickListener { block(it) }

fun View.longClick(block: (View) -> Boolean) = setOnLongClickListener { block(it) }

fun View.show() {
    visibility = View.VISIBLE
}

/** gone: true hides with GONE, false with INVISIBLE. */
infix fun View.hide(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}
