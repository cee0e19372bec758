/*
 * One helper for finally blocks: a failing close() prints its IOException instead of throwing it.
 */
package com.talviren.commonlib.utils

import java.io.Closeable
import java.io.IOException

object IOUtils {

    /** Closes quietly; null is ignored. */
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
