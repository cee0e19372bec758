package com.talviren.ssczlib.module.game.utils

import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.utils.SszUserSupport

/**
 * Answer of a scheduled balance request: keeps the balance and tells BalanceUtils' listeners;
 * an expired login (code 10) goes to its fail listeners.
 */
class RequestBalanceObserver : BaseObserver<BalanceResponse>() {

    override fun onNext(value: HttpRootResult<BalanceResponse>) {
        if (value.code == 10) {
            BalanceUtils.failListeners.toList().forEach { it.fail() }
        }
        super.onNext(value)
    }

    override fun onHandlerSuccess(value: BalanceResponse) {
        val balance = value.balanceResult.balance
        SszUserSupport.memoryBalance = balance
        BalanceUtils.listeners.toList().forEach { it.change(balance) }
    }

    override fun showHttpErrorMsg(): Boolean {
        return false
    }
}
