package com.talviren.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (where Retrofit's answers are posted) until [condition] holds, failing after
 * [timeoutMs]. With [clockMs], the looper's clock also moves on that much each round, so that work
 * the app posts for later (a retried request) runs too.
 */
fun waitUntil(timeoutMs: Long = 30_000, clockMs: Long = 0, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMs))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
