/*
 * Schedules balance requests behind countdowns counted in seconds. Each scheduleBalance call adds
 * one countdown. A shared runnable ticks once a second, lowers every countdown and calls
 * requestBalance for each one that reaches zero. It stops itself when none remain.
 */
package com.talviren.ssczlib.module.game.utils

import android.os.Handler
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.http.HttpHelper
import java.util.ArrayList
import java.util.HashSet

object BalanceUtils {
    private const val ONE_SECOND = 1000L
    private const val OPEN_DELAY = 30

    private val countDowns = ArrayList<Int>()
    val listeners = HashSet<BalanceChangeListener>()
    val failListeners = HashSet<LoginFailListener>()

    private val handler = Handler()

    // Ticks every second; each expired countdown triggers a balance request
    private val runnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, ONE_SECOND)
            for (i in countDowns.indices) {
                countDowns[i] = countDowns[i] - 1
            }
            val iterator = countDowns.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() <= 0) {
                    iterator.remove()
                    requestBalance()
                }
            }
            if (countDowns.size == 0) {
                handler.removeCallbacks(this)
            }
        }
    }

    fun scheduleBalance(delayTime: Int) {
        if (delayTime > 0) {
            // Example: a delay of 10 becomes 40; the first tick runs at once, so the request fires
            // about 39 seconds later.
            countDowns.add(delayTime + OPEN_DELAY)
        }
        // The loop is started only at size 1, so adding a countdown while one is already ticking
        // does not start a second loop.
        if (countDowns.size == 1) {
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }

    fun scheduleBalance() {
        // A zero entry drops to -1 on the next tick, so its request fires on that tick.
        countDowns.add(0)
        if (countDowns.size == 1) {
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }

    private fun requestBalance() {
        HttpHelper.create(GameApi::class.java)
                .getBalance().compose(RxSchedulers.io_main())
                .subscribe(RequestBalanceObserver())
    }

    interface BalanceChangeListener {
        fun change(balance: Double)
    }

    interface LoginFailListener {
        fun fail()
    }

}
