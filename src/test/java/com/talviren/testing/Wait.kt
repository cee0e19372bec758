package com.talviren.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (where Retrofit's answers are posted) until [condition] holds, failing after
 * [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
