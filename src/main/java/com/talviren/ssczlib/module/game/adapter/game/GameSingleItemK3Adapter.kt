/*
 * Binds one K3 betting item to a row that shows its title either as up to three dice images or as
 * plain text, with the formatted odds beside it. The comma-split title decides which of the three
 * text views are visible and which of them get dice backgrounds. setDiceViewSize shrinks a view to
 * a dice square and stores its first layout params in the view tag, so the plain-text branch can
 * put them back. Selection is read from Sconst.playItemMaps through judgeInclude and toggled on
 * tap through itemSelectChangeListener, and the row is then rebound so its colours follow.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.utils.Sconst

/**
 * k3带图文
 */
class GameSingleItemK3Adapter(context: Context, list: List<GameItemsResponse.ItemsBean>, private val titleKey: String) : BaseCommonAdapter<GameItemsResponse.ItemsBean>(context, list) {
    override fun layoutId() = R.layout.s_item_game_item_txt_k3

    /**
     * Example: a title of "1,2,3" whose parts are all in Sconst.diceNumbers takes the three-part
     * branch, and each of the three views gets a dice background. A title with no comma that is
     * not in diceNumbers is shown as text. Parts after the third are never shown.
     */
    override fun convert(holder: ViewHolder, t: GameItemsResponse.ItemsBean, position: Int) {
        val title = t.title
        val titles = title.split(",")
        var plainText = false
        val txt1 = holder.getView<TextView>(R.id.item_txt_1)
        val txt2 = holder.getView<TextView>(R.id.item_txt_2)
        val txt3 = holder.getView<TextView>(R.id.item_txt_3)
        val txtOdds = holder.getView<TextView>(R.id.item_txt_odd)
        txtOdds.text = StringUtils.formatMoney(t.odds)
        if (titles.size > 1) {
            holder.setVisible(R.id.item_txt_2, true)
            // Cleared because a reused holder may still carry text from a plain-text binding, and
            // dice are drawn only as backgrounds.
            txt1.text = ""
            if (titles.size == 2) {
                if (Sconst.diceNumbers.contains(titles[0])) {
                    txt1.setBackgroundResource(Sconst.getDiceImgResId(titles[0].toInt()))
                    setDiceViewSize(txt1)
                }
                if (Sconst.diceNumbers.contains(titles[1])) {
                    txt2.setBackgroundResource(Sconst.getDiceImgResId(titles[1].toInt()))
                    setDiceViewSize(txt2)
                }
                holder.setVisible(R.id.item_txt_3, false)
            } else {
                if (Sconst.diceNumbers.contains(titles[0])) {
                    txt1.setBackgroundResource(Sconst.getDiceImgResId(titles[0].toInt()))
                    setDiceViewSize(txt1)
                }
                if (Sconst.diceNumbers.contains(titles[1])) {
                    txt2.setBackgroundResource(Sconst.getDiceImgResId(titles[1].toInt()))
                    setDiceViewSize(txt2)
                }
                if (Sconst.diceNumbers.contains(titles[2])) {
                    txt3.setBackgroundResource(Sconst.getDiceImgResId(titles[2].toInt()))
                    setDiceViewSize(txt3)
                }
                holder.setVisible(R.id.item_txt_3, true)
            }
        } else {
            if (Sconst.diceNumbers.contains(titles[0])) {
                txt1.setBackgroundResource(Sconst.getDiceImgResId(titles[0].toInt()))
                txt1.text = ""
                setDiceViewSize(txt1)
            } else {
                txt1.text = t.title
                txt1.setBackgroundColor(mContext.getColorByRes(R.color.transparent))
                (txt1.tag as? ViewGroup.LayoutParams)?.let { txt1.layoutParams = it }
                // Marks that txt1 holds text, so the selection colours below are applied to it as
                // well.
                plainText = true
            }
            holder.setVisible(R.id.item_txt_2, false)
            holder.setVisible(R.id.item_txt_3, false)
        }

        //点击 选择
        holder.setOnClickListener(R.id.item_root) {
            // Toggles the item: one already in the selection map is reported as deselected, and
            // any other as selected. The map itself is not changed here.
            if (judgeInclude(titleKey, Sconst.playItemMaps, t)) {
                itemSelectChangeListener?.selectChange(titleKey, t, false)
            } else {
                itemSelectChangeListener?.selectChange(titleKey, t, true)
            }
            // Rebinds this row so the checked background and colours below show the new state.
            notifyItemChanged(position)
        }

        if (judgeInclude(titleKey, Sconst.playItemMaps, t)) {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_item_checked)
            txtOdds.setTextColor(mContext.getColorByRes(R.color.white))
            if (plainText) {
                txt1.setTextColor(mContext.getColorByRes(R.color.white))
            }
        } else {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_item)
            txtOdds.setTextColor(mContext.getColorByRes(R.color.textPrimary))
            if (plainText) {
                txt1.setTextColor(mContext.getColorByRes(R.color.textPrimary))
            }
        }
    }

    private fun setDiceViewSize(textView: TextView) {
        val layoutParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParam.width = dip(20)
        layoutParam.height = dip(20)
        layoutParam.setMargins(dip(1), 0, dip(1), 0)
        // Only the first call saves the original params, so later calls cannot overwrite them with
        // the dice size.
        if (textView.tag == null) textView.tag = textView.layoutParams
        textView.layoutParams = layoutParam
    }
}
