/*
 * Binds one selectable item per cell: it fills the odds and title, styles the title by category
 * and view, and then picks a checked or unchecked look depending on whether judgeInclude finds the
 * item in Sconst.playItemMaps under titleKey. A click on a stored item reports deselection. For
 * "pk" and "ssc" a click reports selection only if judgePlayLegal accepts it, and for other
 * categories it always reports selection. convert never writes playItemMaps itself. The redraw
 * after a click shows the new state only if the listener has updated the map by then.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.ItemSelectChangeListener
import com.talviren.ssczlib.module.game.utils.Sconst

//选择号码
class GameSingleItemAdapter(
    context: Context,
    val list: List<GameItemsResponse.ItemsBean>,
    val category: String,
    var view: String,
    private val titleKey: String
) : BaseCommonAdapter<GameItemsResponse.ItemsBean>(context, list) {
    override fun layoutId(): Int {
        return R.layout.s_item_game_item_txt
    }

    override fun convert(holder: ViewHolder, t: GameItemsResponse.ItemsBean, position: Int) {
        val tvOdds = holder.getView<TextView>(R.id.item_txt_odd)
        tvOdds.text = StringUtils.formatMoney(t.odds)
        val tv = holder.getView<TextView>(R.id.item_txt_title)
        tv.text = t.title
        // New WRAP_CONTENT params are built on every bind, so a recycled view does not keep a 24dp
        // size from an earlier item.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //如果玩的是六合彩，标记号码位置
        when (category) {
            "ssc", "28" -> {
                // Only the "round" view gets the fixed 24dp size and background; other views keep
                // wrap sizing.
                if ("round" == view) {
                    layoutParams.width = dip(24)
                    layoutParams.height = dip(24)
                    tv.setBackgroundResource(R.drawable.s_shape_game_num_ssc)
                }
            }
            "hk" -> {
                // The boolean from Sconst.set6HeNumBgRes picks the style: true gives a 24dp cell
                // with white text, and false gives wrap width with primary text, plus fixed colors
                // for the three listed titles.
                if (Sconst.set6HeNumBgRes(tv)) {//红球波色
                    layoutParams.width = dip(24)
                    layoutParams.height = dip(24)
                    tv.setTextColor(mContext.getColorByRes(R.color.white))
                } else {
                    tv.setTextColor(mContext.getColorByRes(R.color.textPrimary))
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    if (t.title == "红波")
                        tv.setTextColor(Color.parseColor("#F03A47"))
                    else if (t.title == "绿波")
                        tv.setTextColor(Color.parseColor("#4DAC6D"))
                    else if (t.title == "蓝波")
                        tv.setTextColor(Color.parseColor("#4A90E2"))
                }
            }
            "pk" -> {
                if ("square" == view) {
                    Sconst.setPkNumBg(tv)
                    tv.setTextColor(mContext.getColorByRes(R.color.white))
                    layoutParams.width = dip(24)
                    layoutParams.height = dip(24)
                } else {
                    tv.setTextColor(mContext.getColorByRes(R.color.textPrimary))
                }
            }
        }
        // Set after the when block, so categories not listed there still get the wrap-sized
        // params.
        tv.layoutParams = layoutParams
        // Selected state: checked background and white odds text.
        if (judgeInclude(titleKey, Sconst.playItemMaps, t)) {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_item_checked)
            tvOdds.setTextColor(mContext.getColorByRes(R.color.white))
            // 判断如果选的是数字号码的。改变颜色
            if (!TextUtils.isEmpty(view) && !Sconst.isNumber(t.title)
                || TextUtils.isEmpty(view)
            ) {
                // The condition reduces to "view empty or title not numeric", so in a non-empty
                // view a numeric title keeps the text color set by its category above.
                tv.setTextColor(mContext.getColorByRes(R.color.white))

            }
        } else {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_item)
            tvOdds.setTextColor(mContext.getColorByRes(R.color.textPrimary))
            // 判断如果选的是数字号码的。改变颜色
            if (TextUtils.isEmpty(view) || !Sconst.isNumber(t.title)) {
                // Same test as the selected branch; a non-numeric title goes back to primary text,
                // and then the three listed titles get their fixed colors again.
                tv.setTextColor(mContext.getColorByRes(R.color.textPrimary))
                if (t.title == "红波")
                    tv.setTextColor(Color.parseColor("#F03A47"))
                else if (t.title == "绿波")
                    tv.setTextColor(Color.parseColor("#4DAC6D"))
                else if (t.title == "蓝波")
                    tv.setTextColor(Color.parseColor("#4A90E2"))
            }

        }

        //pk10、ssc 选中前需判断玩法是否合理
        holder.setOnClickListener(R.id.item_root, object : View.OnClickListener {
            override fun onClick(it: View?) {
                when {
                    // An item that is already stored is always reported as deselected, with no
                    // legality check.
                    judgeInclude(titleKey, Sconst.playItemMaps, t) -> {
                        itemSelectChangeListener?.selectChange(titleKey, t, false)
                    }
                    category == "pk" || category == "ssc" -> {
                        // When judgePlayLegal rejects the item, nothing is reported, but the cell
                        // is still redrawn below.
                        if (judgePlayLegal(t, Sconst.playItemMaps, titleKey))//判断玩法使用合理
                            itemSelectChangeListener?.selectChange(titleKey, t, true)
                    }
                    else -> {
                        itemSelectChangeListener?.selectChange(titleKey, t, true)
                    }
                }
                // Uses the position captured at bind time and rebinds it, so convert reads
                // playItemMaps again.
                notifyItemChanged(position)
            }
        })
    }
}
