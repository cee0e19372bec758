/*
 * Lists banks for a transfer payment, showing each bank's logo and a selection icon. The logo is
 * looked up at bind time by a drawable name built from the bank title. The selected row is tracked
 * by position in choiseIndex, which setChoIndex updates before redrawing all rows.
 * XuanZeYinHangDialog drives it from item taps.
 */
package com.talviren.ssczlib.module.chongzhi.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.PayTransfer

class CZXuanZeBankAdapter(data: List<PayTransfer.BanksBean>?) :
    BaseQuickAdapter<PayTransfer.BanksBean, BaseViewHolder>(R.layout.s_item_xuanze_yinhang, data) {


    /**
     * Defaults to 0, matching the dialog, which treats the first bank as chosen until a row is
     * tapped.
     */
    var choiseIndex: Int = 0


    override fun convert(helper: BaseViewHolder?, item: PayTransfer.BanksBean?) {
        val ivBankLogo = helper!!.getView<ImageView>(R.id.ivBankLogo)
        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        // Logo drawables are named "bank_" + lower-cased bank title
        val logoName = "bank_" + item!!.title.toLowerCase()
        // getIdentifier resolves the name at run time, so a title with no matching drawable yields
        // 0 instead of failing at build time.
        val resId = mContext.resources.getIdentifier(logoName, "drawable", mContext.packageName)
        ivBankLogo.setImageResource(resId)
        if (choiseIndex == helper.position)
            ivStatus.setImageResource(R.drawable.s_cz_tongdao_xz)
        else
            ivStatus.setImageResource(R.drawable.s_cz_tongdao_wxz)
    }

    fun setChoIndex(index: Int) {
        choiseIndex = index
        notifyDataSetChanged()
    }
}
