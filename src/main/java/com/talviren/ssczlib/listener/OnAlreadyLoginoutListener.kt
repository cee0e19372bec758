package com.talviren.ssczlib.listener

/**
 * Told when the logout has been done.
 */
fun interface OnAlreadyLoginoutListener {
    fun onAlreadyOut()
}
