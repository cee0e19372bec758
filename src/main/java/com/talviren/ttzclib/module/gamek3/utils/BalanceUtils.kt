/*
 * Polls the balance after per-request countdowns and sends the results to listeners. Each
 * scheduleBalance call adds an entry to countDowns, and the first entry starts runnable. runnable
 * ticks once a second and calls requestBalance for each entry that reaches zero. It stops itself
 * when the list is empty.
 */
package com.talviren.ttzclib.module.gamek3.utils

import android.os.Handler
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ttzclib.entity.gamek3.Balance
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.api.K3GameApi

object BalanceUtils {

    val listeners = HashSet<BalanceChangeListener>()
    val failListeners = HashSet<LoginFailListener>()

    val ONE_SECOND = 1000L

    val countDowns = ArrayList<Int>()
    val OPEN_DELAY = 10

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this
     * object, and every tick runs there.
     */
    private val handler = Handler()

    private val runnable = object : Runnable {
        override fun run() {
            // Reposting comes first so the tick keeps going; the removeCallbacks below cancels
            // this pending post once no countdown remains.
            handler.postDelayed(this, ONE_SECOND)
            countDowns.forEachIndexed { index, _ ->
                countDowns[index] = countDowns[index] - 1
            }

            val iter = countDowns.iterator()

            while (iter.hasNext()) {
                val next = iter.next()
                // Each entry that reaches zero in the same tick sends its own request, so two
                // equal countdowns send two requests.
                if (next <= 0) {
                    iter.remove()
                    requestBalance()
                }
            }

            if (countDowns.size == 0) {
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * 每隔1S，倒计时- 1
     */
    fun scheduleBalance(delayTime: Int) {
        if(delayTime < 0) return;
        // For example, delayTime 5 stores 15, the immediate first tick makes it 14, and the
        // request fires on the tick about 14 seconds later.
        countDowns.add(OPEN_DELAY + delayTime)
        // Only the entry that makes the list non-empty starts the loop; later entries join the
        // ticks that are already running.
        if (countDowns.size == 1) {
            handler.post(runnable)
        }
    }

    fun scheduleBalance() {
        // A zero entry drops to -1 on the next tick and fires then; if other entries are pending,
        // that tick can be up to a second away.
        countDowns.add(0)
        if (countDowns.size == 1) {
            handler.post(runnable)
        }
    }


    private
    fun requestBalance() {
        HttpHelper.create(K3GameApi::class.java).getBalance()
                .compose(RxSchedulers.io_main()).subscribe(object : BaseObserver<Balance>() {
                    override fun onHandlerSuccess(value: Balance) {
                    }

                    override fun onNext(value: HttpRootResult<Balance>) {
                        if (value.code == 200) {
                            UserAccountSupport.setBalance(value.data.coin)
                            if (listeners.size > 0) {
                                listeners.forEach { it.change(value.data.coin) }
                            }
                        } else if (value.code == ACONST.CODE_LOGIN_FAIL && failListeners.size > 0) {
                            failListeners.forEach { it.fail() }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On failure, listeners still receive the last stored balance.
                        super.onError(e)
                        if (listeners.size > 0) {
                            listeners.forEach { it.change(UserAccountSupport.getBalance()) }
                        }
                    }
                })
    }

    interface BalanceChangeListener {
        fun change(balance: Double)
    }

    interface LoginFailListener {
        fun fail()
    }

}
