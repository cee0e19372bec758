/*
 * Shows the user's saved withdrawal cards, each row with a bank name, account name, card number, a
 * check mark and a delete action. choiseIndex holds the checked card, and setChoIndex changes it
 * and redraws. A delete confirmed in TiShiQDAndQXFragment calls TiKuanApi.delCard. On success it
 * removes the row, adjusts choiseIndex and copies it to tiKuanActivity.selectCardIndex. The
 * request is bound to the activity's DESTROY event, so it stops with that activity.
 */
package com.talviren.ssczlib.module.tikuan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.entity.UserCardList
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.tikuan.dialog.TiShiQDAndQXFragment

class TiKuanCardListAdapter(data: List<UserCardList.CardListBean>?, val tiKuanActivity: TiKuanActivity) : BaseQuickAdapter<UserCardList.CardListBean, BaseViewHolder>(R.layout.s_item_yin_hang_ka, data) {
    /**
     * Index of the checked card, starting at the first one; the delete handler copies it into
     * tiKuanActivity.selectCardIndex after each removal.
     */
    var choiseIndex = 0

    override fun convert(helper: BaseViewHolder?, item: UserCardList.CardListBean?) {
        // Looks up the display name by bank_code in TiKuanActivity.bankNames, and sets it only when
        // bankNames is non-null.
        TiKuanActivity.bankNames?.let {
            helper!!.setText(R.id.tvBankName, it.getString(item!!.bank_code))
        }
        helper!!.setText(R.id.tvUserName, item!!.bank_account)
        helper.setText(R.id.tvCardNumber, item.bank_cardno)

        val ivCheckBox = helper.getView<ImageView>(R.id.ivCheckBox)
        // One is taken off the holder position before comparing, so position 1 matches choiseIndex
        // 0 and position 3 matches choiseIndex 2.
        if (helper.position - 1 == choiseIndex) {
            ivCheckBox.setImageResource(R.drawable.icon_chenbox)
        } else {
            ivCheckBox.setImageResource(R.drawable.icon_chenbox_1)
        }

        // The listener is replaced on each bind, so a recycled row deletes the card it currently
        // shows rather than one it showed before.
        helper.getView<TextView>(R.id.tvDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TiShiQDAndQXFragment.newInstance("确认删除当前${TiKuanActivity.bankNames?.getString(item.bank_code)}提款银行卡信息?", object : TiShiQDAndQXFragment.ClickSureCallBack {
                    override fun clickSure() {
                        HttpHelper.create(TiKuanApi::class.java).delCard(item.cardid.toString())
                                .compose(RxSchedulers.io_main())
                                .compose(tiKuanActivity.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(object : BaseObserver<Any>(tiKuanActivity, false) {
                                    override fun onHandlerSuccess(value: Any) {
                                        toast("删除成功")
                                        // Removes the row locally only after the server reports
                                        // success; choiseIndex is moved to keep within the list.
                                        val removedIndex = data.indexOf(item)
                                        data.remove(item)
                                        // E.g. with three cards and choiseIndex 2, deleting index
                                        // 0 gives 1, still the same card. Deleting index 2 leaves
                                        // size 2, so it becomes 1. Deleting the only card gives
                                        // maxOf(-1, 0) = 0.
                                        if (removedIndex in 0 until choiseIndex) {
                                            choiseIndex--
                                        } else if (choiseIndex >= data.size) {
                                            choiseIndex = maxOf(data.size - 1, 0)
                                        }
                                        tiKuanActivity.selectCardIndex = choiseIndex
                                        notifyDataSetChanged()
                                    }
                                })
                    }
                }).show(tiKuanActivity.supportFragmentManager, "")
            }
        })
    }

    fun setChoIndex(index: Int) {
        // An unchanged index skips the full redraw.
        if (index == choiseIndex) {
            return
        }
        choiseIndex = index
        notifyDataSetChanged()
    }
}
