/*
 * Takes the result of Home4Fragment's balance refresh request and applies it to both the cached
 * account balance and the fragment's balance label.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.content.Context

import com.talviren.commonlib.utils.StringUtils
import com.talviren.ttzclib.entity.account.Balance
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.module.account.UserAccountSupport

import kotlinx.android.synthetic.main.fragment_usercenter_main.view.*

/**
 * 获取余额回调
 */
class RefreshBalanceObserver(private val fragment: Home4Fragment,
                             context: Context) : BaseObserver<Balance>(context) {

    // Caches the balance before writing the label, which needs the fragment's view to exist.
    override fun onHandlerSuccess(value: Balance) {
        UserAccountSupport.setBalance(value.coin)
        fragment.requireView().tvBalance.text = "可用余额：" + StringUtils.formatMoney(value.coin) + "元"
    }

}
