/*
 * Binds one row of the K3 odds list, holding up to two MenuItemPlay entries, into a ViewHolder.
 * Each entry's odds are formatted through ACONST.dealNum, and its name is split on underscores to
 * show either plain text or one to three dice images. The selected look comes from judgeInclude,
 * checked against titleKey and playItemMaps at bind time. A click flips the background and reports
 * the new state through selectListener. setNumberMargin is a separate helper that pads text views
 * holding only digits.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce.Menu.MenuItem.MenuItemPlay
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * 快三赔率
 * K3赔率代理
 */
class K3OddsDelegate : MItemViewDelegate<List<MenuItemPlay>> {
    /**
     * Passed with playItemMaps to judgeInclude to decide whether an entry is selected; this class
     * only reads both and never adds to or removes from the map.
     */
    val titleKey: String
    val playItemMaps: HashMap<String, ArrayList<MenuItemPlay>>
    /**
     * Optional; when it is null, a click still swaps the background but no one is told of the
     * change.
     */
    var selectListener: SingleSelectListener? = null

    constructor(titleKey: String, playItemMaps: HashMap<String, ArrayList<MenuItemPlay>>) {
        this.titleKey = titleKey
        this.playItemMaps = playItemMaps
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_odds_dele_k3_1_2
    }

    /**
     * Any non-empty list qualifies, which is what lets convert read t[0] without a size check.
     */
    override fun isForViewType(item: List<MenuItemPlay>, position: Int): Boolean {
        return item.isNotEmpty()
    }

    override fun convert(holder: ViewHolder, t: List<MenuItemPlay>, position: Int) {
        holder.setText(R.id.item_txt_odds_0, ACONST.dealNum(t[0].odds))
        // The name parts pick the layout: one part is text or a single die, two parts are two
        // dice, and three or more show three dice and ignore the rest. For example, "2_5" shows
        // dice images at indexes 1 and 4. Every branch sets the visibility of all four views
        // because holders are recycled and would otherwise keep the previous row's state.
        var names0: List<String> = t[0].name.split("_")
        //如果项目是1个数,可能是普通的项目,也可能是单个数字
        if(names0.size == 1){
            //隐藏多余的骰子
            holder.setVisible(R.id.item_txt_dice_01,false)
            holder.setVisible(R.id.item_txt_dice_02,false)
            //如果是普通显示
            if(!ACONST.diceNumbers.contains(names0[0])){
                holder.setText(R.id.item_txt_name_0, names0[0])
                //隐藏掷骰
                holder.setVisible(R.id.item_txt_dice_00,false)
                holder.setVisible(R.id.item_txt_name_0,true)
            }
            else{
                //如果是色子,显示color
                holder.setBackgroundRes(R.id.item_txt_dice_00,
                    ACONST.diceImgs[Integer.parseInt(names0[0]) - 1])
                holder.setVisible(R.id.item_txt_dice_00,true)
                holder.setVisible(R.id.item_txt_name_0,false)
            }
        }
        else if(names0.size ==2){
            //显示2个
            holder.setVisible(R.id.item_txt_name_0,false)
            holder.setVisible(R.id.item_txt_dice_00,true)
            // Names are one-based and image indexes zero-based, so part "3" maps to index 2. A
            // part that is not numeric makes Integer.parseInt throw NumberFormatException.
            holder.setBackgroundRes(R.id.item_txt_dice_00, ACONST.getDiceImgResId(Integer.parseInt(names0[0]) - 1))
            holder.setVisible(R.id.item_txt_dice_01,true)
            holder.setBackgroundRes(R.id.item_txt_dice_01, ACONST.getDiceImgResId(Integer.parseInt(names0[1]) - 1))
            holder.setVisible(R.id.item_txt_dice_02,false)
        }
        else{
            holder.setVisible(R.id.item_txt_name_0,false)
            holder.setVisible(R.id.item_txt_dice_00,true)
            holder.setVisible(R.id.item_txt_dice_01,true)
            holder.setVisible(R.id.item_txt_dice_02,true)
            holder.setBackgroundRes(R.id.item_txt_dice_00, ACONST.getDiceImgResId(Integer.parseInt(names0[0]) - 1))
            holder.setBackgroundRes(R.id.item_txt_dice_01, ACONST.getDiceImgResId(Integer.parseInt(names0[1]) - 1))
            holder.setBackgroundRes(R.id.item_txt_dice_02, ACONST.getDiceImgResId(Integer.parseInt(names0[2]) - 1))
        }
        // With one entry the second cell is hidden; entries past index 1 are never shown by this
        // delegate.
        if(t.size == 1){
            holder.setVisible(R.id.item_play_1,false)
        }
        else{
            //赋值第二个条目
            if (judgeInclude(t[1], playItemMaps, titleKey)) {
                holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
            } else {
                holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
            }
            //显示第二个条目
            holder.setVisible(R.id.item_play_1,true)
            // The second cell follows the same name-splitting rules as the first, using its own
            // view ids.
            holder.setText(R.id.item_txt_odds_1, ACONST.dealNum(t[1].odds))
            var names1: List<String> = t[1].name.split("_")
            //如果项目是1个数,可能是普通的项目,也可能是单个数字
            if(names1.size == 1){
                holder.setVisible(R.id.item_txt_dice_11,false)
                holder.setVisible(R.id.item_txt_dice_12,false)
                //如果是普通显示
                if(!ACONST.diceNumbers.contains(names1[0])){
                    holder.setText(R.id.item_txt_name_1, names1[0])
                    //隐藏掷骰
                    holder.setVisible(R.id.item_txt_dice_10,false)
                    holder.setVisible(R.id.item_txt_name_1,true)
                }
                else{
                    //如果是色子,显示color
                    holder.setBackgroundRes(R.id.item_txt_dice_10, ACONST.getDiceImgResId(Integer.parseInt(names1[0]) - 1))
                    holder.setVisible(R.id.item_txt_dice_10,true)
                    holder.setVisible(R.id.item_txt_name_1,false)
                }
            }
            else if(names1.size ==2){
                //显示2个
                holder.setVisible(R.id.item_txt_name_1,false)
                holder.setVisible(R.id.item_txt_dice_10,true)
                holder.setVisible(R.id.item_txt_dice_11,true)
                holder.setVisible(R.id.item_txt_dice_12,false)
                holder.setBackgroundRes(R.id.item_txt_dice_10, ACONST.getDiceImgResId(Integer.parseInt(names1[0]) - 1))
                holder.setBackgroundRes(R.id.item_txt_dice_11, ACONST.getDiceImgResId(Integer.parseInt(names1[1]) - 1))
            }
            else{
                holder.setVisible(R.id.item_txt_name_1,false)
                holder.setVisible(R.id.item_txt_dice_10,true)
                holder.setVisible(R.id.item_txt_dice_11,true)
                holder.setVisible(R.id.item_txt_dice_12,true)
                holder.setBackgroundRes(R.id.item_txt_dice_10, ACONST.getDiceImgResId(Integer.parseInt(names1[0]) - 1))
                holder.setBackgroundRes(R.id.item_txt_dice_11, ACONST.getDiceImgResId(Integer.parseInt(names1[1]) - 1))
                holder.setBackgroundRes(R.id.item_txt_dice_12, ACONST.getDiceImgResId(Integer.parseInt(names1[2]) - 1))
            }
            //设置点击监听
            holder.setOnClickListener(R.id.item_play_1, View.OnClickListener {
                //如果是选中的item,反选后,移除
                if (judgeInclude(t[1], playItemMaps, titleKey)) {
                    // Inside the click, judgeInclude is asked again rather than relying on the
                    // background set at bind time, so the toggle follows the current map contents.
                    // The background is repainted here before the listener is told.
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
                    selectListener?.select(t[1], false)
                } else {
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
                    selectListener?.select(t[1], true)
                }
            })
        }
        //赋值第一个条目
        if (judgeInclude(t[0], playItemMaps, titleKey)) {
            // The first cell's background and click handler are set after the second cell's, and
            // each handler captures the t passed to this convert call.
            holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
        } else {
            holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
        }
        //设置点击监听
        holder.setOnClickListener(R.id.item_play_0, View.OnClickListener {
            //如果是选中的item,反选后,移除
            if (judgeInclude(t[0], playItemMaps, titleKey)) {
                holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
                selectListener?.select(t[0], false)
            } else {
                holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
                selectListener?.select(t[0], true)
            }
        })
    }

    //设置数字间距
    fun setNumberMargin(textView: TextView) {
        // Only text made entirely of the digits 0 to 9 matches, so an empty string leaves the view
        // unchanged; "12" gets the margin and "1a" does not.
        var txt = textView.text.toString()
        val isNumeric = txt.matches(Regex("[0-9]+"))
        if (isNumeric) {
            //设置dp距离隔开
            var param = textView.layoutParams as LinearLayout.LayoutParams
            // New WRAP_CONTENT params with a 5dp right margin are assigned, so any weight or other
            // margins the view had are dropped.
            param = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            param.setMargins(0, 0, dip(5), 0)
            textView.layoutParams = param
        }
    }
}
