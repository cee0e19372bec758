/*
 * Renders one row of up to three betting plays as text cells, each showing a name and its
 * formatted odds, inside a multi-type recycler adapter. The adapter asks isForViewType whether a
 * row of plays belongs to this layout and then calls convert to bind it. For each cell, convert
 * asks judgeInclude whether the play counts as chosen under titleKey in the shared playItemMaps,
 * and choosePosition applies the matching style. Taps flip a cell's style and report the play and
 * its new state to selectListener.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * titleKey and playItemMaps are only passed to judgeInclude, never written here; the two flags
 * widen which rows isForViewType accepts.
 */
class TxtOddsDelegate(val titleKey: String,
                      val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>,
                      var includeNumTxt: Boolean = false,
                      var includeAnimalKeys: Boolean = false
) : MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>>{
    /**
     * Names in this list are refused by isForViewType unless includeAnimalKeys is set, so such
     * rows go to another delegate.
     */
    val animalKeys: ArrayList<String> = arrayListOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    /**
     * Optional; when null, taps still restyle the cell but nobody is told.
     */
    var  selectListener: SingleSelectListener? = null

    override fun getItemViewLayoutId(): Int = R.layout.item_odds_dele_txt

    /**
     * Only the first play's name decides. With both flags false, "12", "鼠" and "3尾" are all
     * rejected, while any other name in a non-empty row is accepted. includeNumTxt accepts any
     * non-empty row regardless of name.
     */
    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {
        if (includeNumTxt){
            return item.isNotEmpty()
        }

        // The animal check is dropped here, so "鼠" is accepted, but all-digit names and a single
        // digit followed by 尾 are still rejected.
        if (includeAnimalKeys){
            return item.isNotEmpty() &&
                    !item[0].name.matches(Regex("[0-9]+")) && !item[0].name.matches(Regex("[0-9]尾"))
        }else {
            return item.isNotEmpty() &&
                    !item[0].name.matches(Regex("[0-9]+")) && !animalKeys.contains(item[0].name) && !item[0].name.matches(Regex("[0-9]尾"))
        }
    }

    /**
     * The first cell is always bound, so t must be non-empty, which isForViewType guarantees.
     * Every cell's style is set each time, both chosen and plain, because recycled holders keep
     * the previous row's backgrounds and colours.
     */
    override fun convert(holder: ViewHolder, t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int) {
        holder.setText(R.id.item_name_0, t[0].name)
        holder.setText(R.id.item_odd_0, ACONST.dealNum(t[0].odds))
        if (judgeInclude(t[0], playItemMaps, titleKey)){
            choosePosition(holder, 0, true)
        }else{
            choosePosition(holder, 0, false)
        }

        // A row of one hides cells 1 and 2; a row of two hides only cell 2; a row of three shows
        // all. The visibility of cell 2 is only changed for sizes 1, 2 and 3.
        if (t.size == 1){
            holder.setVisible(R.id.item_play_1, false)
            holder.setVisible(R.id.item_play_2, false)
        }else{
            holder.setText(R.id.item_name_1, t[1].name)
            holder.setText(R.id.item_odd_1, ACONST.dealNum(t[1].odds))
            holder.setVisible(R.id.item_play_1, true)
            if (judgeInclude(t[1], playItemMaps, titleKey)){
                choosePosition(holder, 1, true)
            }else{
                choosePosition(holder, 1, false)
            }
            if (t.size == 2){
                holder.setVisible(R.id.item_play_2, false)
            }else if (t.size == 3){
                holder.setText(R.id.item_name_2, t[2].name)
                holder.setText(R.id.item_odd_2, ACONST.dealNum(t[2].odds))
                holder.setVisible(R.id.item_play_2, true)
                if (judgeInclude(t[2], playItemMaps, titleKey)){
                    choosePosition(holder, 2, true)
                }else{
                    choosePosition(holder, 2, false)
                }
            }
        }

        // Each tap reads the current state from judgeInclude, then sets the opposite style and
        // passes that opposite state to the listener. The delegate never writes playItemMaps
        // itself, so the branch taken on the next tap depends on what judgeInclude reports at that
        // moment.
        holder.setOnClickListener(R.id.item_play_0, View.OnClickListener {
            if (judgeInclude(t[0], playItemMaps, titleKey)){
                choosePosition(holder, 0, false)
                selectListener?.select(t[0], false)
            }else{
                choosePosition(holder, 0, true)
                selectListener?.select(t[0], true)
            }
        })
        holder.setOnClickListener(R.id.item_play_1, View.OnClickListener {
            if (judgeInclude(t[1], playItemMaps, titleKey)){
                choosePosition(holder, 1, false)
                selectListener?.select(t[1], false)
            }else{
                choosePosition(holder, 1, true)
                selectListener?.select(t[1], true)
            }
        })
        holder.setOnClickListener(R.id.item_play_2, View.OnClickListener {
            if (judgeInclude(t[2], playItemMaps, titleKey)){
                choosePosition(holder, 2, false)
                selectListener?.select(t[2], false)
            }else{
                choosePosition(holder, 2, true)
                selectListener?.select(t[2], true)
            }
        })

        // A full row of three whose first name is not all digits gets a 3dp right margin after
        // each name, leaving room for longer text. Any other row, for example three numeric plays
        // or a row of two, gets 10dp.
        if (t.size == 3 && !t[0].name.matches(Regex("[0-9]+"))){
            setNumberMargin(holder.getView(R.id.item_name_0), dip(3))
            setNumberMargin(holder.getView(R.id.item_name_1), dip(3))
            setNumberMargin(holder.getView(R.id.item_name_2), dip(3))
        }else{
            setNumberMargin(holder.getView(R.id.item_name_0), dip(10))
            setNumberMargin(holder.getView(R.id.item_name_1), dip(10))
            setNumberMargin(holder.getView(R.id.item_name_2), dip(10))
        }
    }

    /**
     * Only the right margin is changed; the left, top and bottom margins are reset to 0. The
     * params are assigned back so the view is laid out again.
     */
    fun setNumberMargin(textView: TextView, marginRight: Int){
        val layoutParams = textView.layoutParams as LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, marginRight, 0)
        textView.layoutParams = layoutParams
    }

    /**
     * Cell index 0 to 2 selects which container and name view to style. Chosen uses the clicked
     * background and the red text colour; not chosen restores the plain background and the primary
     * text colour. Any other index does nothing.
     */
    fun choosePosition(holder: ViewHolder, position: Int, choose: Boolean){
        when(position){
            0->{
                if (choose){
                    holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
                    holder.setTextColorRes(R.id.item_name_0, R.color.game_text_red2)
                }else{
                    holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
                    holder.setTextColorRes(R.id.item_name_0, R.color.textPrimary)
                }
            }

            1->{
                if (choose){
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
                    holder.setTextColorRes(R.id.item_name_1, R.color.game_text_red2)
                }else{
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
                    holder.setTextColorRes(R.id.item_name_1, R.color.textPrimary)
                }
            }

            2->{
                if (choose){
                    holder.setBackgroundRes(R.id.item_play_2, R.drawable.k3_bg_play_item_click)
                    holder.setTextColorRes(R.id.item_name_2, R.color.game_text_red2)
                }else{
                    holder.setBackgroundRes(R.id.item_play_2, R.drawable.k3_bg_play_item)
                    holder.setTextColorRes(R.id.item_name_2, R.color.textPrimary)
                }
            }
        }
    }

}
