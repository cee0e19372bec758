/*
 * Renders agent money rows with layout s_item_proxy_money: each HeaderBean's user id and its pay,
 * bet, hit and sum amounts are copied as they come into five text views, with no formatting or
 * arithmetic on the client.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.ProxyMoneyResp

class ProxyMoneyAdapter(context: Context, dataList: List<ProxyMoneyResp.ProxyBean.HeaderBean>) :
        CommonAdapter<ProxyMoneyResp.ProxyBean.HeaderBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_proxy_money
    }

    override fun convert(holder: CommonViewHolder, t: ProxyMoneyResp.ProxyBean.HeaderBean, position: Int) {
        holder.setTvText(R.id.tvUserId, t.userid)
        holder.setTvText(R.id.tvPayMoney, t.paymoney)
        holder.setTvText(R.id.tvBetMoney, t.betmoney)
        holder.setTvText(R.id.tvHitMoney, t.hitmoney)
        holder.setTvText(R.id.tvSumMoney, t.summoney)
    }
}
