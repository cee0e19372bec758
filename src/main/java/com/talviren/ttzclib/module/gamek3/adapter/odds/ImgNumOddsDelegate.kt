/*
 * Binds one row of up to three plays into a recycler item. Each cell shows the play's name and its
 * odds after passing through ACONST.dealNum. The name text is styled through setTxtBg. Each cell's
 * background is set from judgeInclude(play, playItemMaps, titleKey). A click flips only that
 * cell's background and reports the new state to selectListener. This delegate never writes to
 * playItemMaps, so the listener must update it if later binds and clicks are to agree with what
 * was tapped.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View
import android.widget.TextView

import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * titleKey and playItemMaps are only read here, and only as arguments to judgeInclude for each
 * cell.
 */
class ImgNumOddsDelegate(val titleKey: String, val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>) : MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_odds_dele_img_num_3
    }

    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {
        // This delegate takes rows of one or more plays. The first name must be all digits, such as
        // "07"; an empty name fails because "+" needs at least one digit.
        return item.isNotEmpty() && item[0].name.matches("[0-9]+".toRegex())
    }

    /**
     * Stays null until a caller assigns it. With no listener, clicks still change the background
     * but nothing is told of the selection.
     */
    var selectListener : SingleSelectListener? = null

    override fun convert(holder: ViewHolder, t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int) {
        holder.setText(R.id.item_name_0,t[0].name)
        holder.setText(R.id.item_odd_0,ACONST.dealNum(t[0].odds))

        // A row with one play hides the second cell. Its background is still reset further down,
        // so a recycled view does not carry over a selected look.
        holder.setVisible(R.id.item_play_1, t.size > 1)
        if (t.size > 1) {
            holder.setText(R.id.item_name_1,t[1].name)
            holder.setText(R.id.item_odd_1,ACONST.dealNum(t[1].odds))
            setTxtBg(holder.getView(R.id.item_name_1) as TextView)
        }


        setTxtBg(holder.getView(R.id.item_name_0) as TextView)

        if (t.size>2)
        {
            holder.setVisible(R.id.item_play_2,true)
            holder.setText(R.id.item_name_2,t[2].name)
            holder.setText(R.id.item_odd_2,ACONST.dealNum(t[2].odds))
            setTxtBg(holder.getView(R.id.item_name_2) as TextView)
            // Backgrounds are set on every bind in both branches, because views are reused across
            // rows. Setting only the selected case would leave a previous row's highlight showing.
            if (judgeInclude(t[2],playItemMaps,titleKey))
            {
                holder.setBackgroundRes(R.id.item_play_2,R.drawable.k3_bg_play_item_click)
            }else{
                holder.setBackgroundRes(R.id.item_play_2,R.drawable.k3_bg_play_item)
            }
        }else{
            holder.setVisible(R.id.item_play_2,false)
        }


        // The first cell is always present, since isForViewType accepts only non-empty lists.
        if (judgeInclude(t[0],playItemMaps,titleKey))
        {
            holder.setBackgroundRes(R.id.item_play_0,R.drawable.k3_bg_play_item_click)
        }else{
            holder.setBackgroundRes(R.id.item_play_0,R.drawable.k3_bg_play_item)
        }

        // The size check runs first, so a one-play row never reaches t[1]. Such a row falls to the
        // else branch and gets the unselected drawable.
        if (t.size > 1 && judgeInclude(t[1],playItemMaps,titleKey))
        {
            holder.setBackgroundRes(R.id.item_play_1,R.drawable.k3_bg_play_item_click)
        }else{
            holder.setBackgroundRes(R.id.item_play_1,R.drawable.k3_bg_play_item)
        }


        // Each bind replaces the listener, which captures this bind's t and holder.
        holder.setOnClickListener(R.id.item_play_0,object : View.OnClickListener{
            override fun onClick(it: View) {
                // The state is read again at click time, not taken from bind time. If the listener
                // leaves playItemMaps unchanged, every click finds the play not included, so it
                // sets the selected drawable and reports true again.
                if(judgeInclude(t[0],playItemMaps,titleKey))
                {
                    holder.setBackgroundRes(R.id.item_play_0,R.drawable.k3_bg_play_item)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[0],false)
                    }
                }else{
                    holder.setBackgroundRes(R.id.item_play_0,R.drawable.k3_bg_play_item_click)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[0],true)
                    }
                }
            }
        })

        holder.setOnClickListener(R.id.item_play_1,object : View.OnClickListener{
            override fun onClick(it: View) {
                if(judgeInclude(t[1],playItemMaps,titleKey))
                {
                    holder.setBackgroundRes(R.id.item_play_1,R.drawable.k3_bg_play_item)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[1],false)
                    }
                }else{
                    holder.setBackgroundRes(R.id.item_play_1,R.drawable.k3_bg_play_item_click)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[1],true)
                    }
                }
            }
        })


        // Same toggle as the other cells, applied to the third play of the row.
        holder.setOnClickListener(R.id.item_play_2,object : View.OnClickListener{
            override fun onClick(it: View) {
                if(judgeInclude(t[2],playItemMaps,titleKey))
                {
                    holder.setBackgroundRes(R.id.item_play_2,R.drawable.k3_bg_play_item)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[2],false)
                    }
                }else{
                    holder.setBackgroundRes(R.id.item_play_2,R.drawable.k3_bg_play_item_click)
                    if (selectListener!=null)
                    {
                        selectListener!!.select(t[2],true)
                    }
                }
            }
        })

    }


    /**
     * Applied to each visible name view on every bind.
     */
    fun setTxtBg(textView: TextView){
        ACONST.set6HeNumBgImg(textView)
    }
}
