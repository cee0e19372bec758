/*
 * Binds one list row of numbered plays drawn as circles, up to three per row, and toggles whether
 * each is picked. isForViewType claims rows whose first play name is all digits. convert fills in
 * names and odds, paints each cell by what judgeInclude reports against playItemMaps under
 * titleKey, and attaches click handlers. Removing a pick always goes through, while adding one
 * must first pass judgePlayLegal, which caps how many plays may sit under titleKey according to
 * limitType. Each accepted toggle repaints the cell through choosePosition and then reports the
 * play to selectListener.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.enums.LimitType
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

/**
 * 圆形数字 1个到3个选号
 */
class CircleNumOddsDelegate(
    val titleKey: String,//标题对应的key 如 :三码:二中二
    val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>,
    val limitType: LimitType = LimitType.NONE
) : MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>> {

    /**
     * Optional; when null, clicks still repaint the cell but nothing is told about the change.
     */
    private var selectListener: SingleSelectListener? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_odds_dele_square_3
    }

    /**
     * An empty row is rejected before item[0] is read. The regex must match the whole name, so
     * "12" matches while "1a" or "" does not.
     */
    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {
        return if (item.isEmpty()) {
            false
        } else {
            val name: String = item[0].name
            name.matches("[0-9]+".toRegex())
        }
    }

    override fun convert(
        holder: ViewHolder,
        t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>,
        position: Int
    ) {
        // A row holds at least one play. Only the first three are shown.
        holder.setText(R.id.item_name_0, t[0].name)
        holder.setText(R.id.item_odd_0, ACONST.dealNum(t[0].odds))
        // The second cell is hidden, not left with stale text, when a row holds a single play.
        holder.setVisible(R.id.item_play_1, t.size > 1)
        if (t.size > 1) {
            holder.setText(R.id.item_name_1, t[1].name)
            holder.setText(R.id.item_odd_1, ACONST.dealNum(t[1].odds))
        }

        //默认先改回黑色
        holder.setBackgroundRes(R.id.item_name_0, R.drawable.k3_bg_play_item_gary_circle)
        holder.setTextColorRes(R.id.item_name_0, R.color.textPrimary)
        holder.setBackgroundRes(R.id.item_name_1, R.drawable.k3_bg_play_item_gary_circle)
        holder.setTextColorRes(R.id.item_name_1, R.color.textPrimary)

        // Selection state is worked out again on every bind, so a recycled holder never keeps the
        // highlight of the row it showed before.
        if (judgeInclude(t[0], playItemMaps, titleKey)) {
            choosePosition(holder, 0, true)
        } else {
            choosePosition(holder, 0, false)
        }

        // With a one-play row, cell 1 is still painted unselected, so a reused view drops any old
        // highlight.
        if (t.size > 1 && judgeInclude(t[1], playItemMaps, titleKey)) {
            choosePosition(holder, 1, true)
        } else {
            choosePosition(holder, 1, false)
        }

        //点击方框
        holder.setOnClickListener(R.id.item_play_0) {
            // The check runs when the user taps, not when the row was bound, so it sees
            // playItemMaps as it is at that moment.
            if (judgeInclude(t[0], playItemMaps, titleKey)) {
                //包含 删除
                choosePosition(holder, 0, false)
                selectListener?.select(t[0], false)
            } else {
                // Only adding is gated. A refused add leaves the cell unselected and sends nothing
                // to the listener.
                if (judgePlayLegal(t[0])) {
                    choosePosition(holder, 0, true)
                    selectListener?.select(t[0], true)
                }
            }

        }

        //点击方框
        holder.setOnClickListener(R.id.item_play_1) {
            if (judgeInclude(t[1], playItemMaps, titleKey)) {
                //包含 删除
                choosePosition(holder, 1, false)
                selectListener?.select(t[1], false)
            } else {
                if (judgePlayLegal(t[1])) {
                    choosePosition(holder, 1, true)
                    selectListener?.select(t[1], true)
                }
            }

        }

        // The third cell is bound in full here, including the reset of its name circle, and is
        // hidden otherwise.
        if (t.size > 2) {
            holder.setVisible(R.id.item_play_2, true)
            holder.setText(R.id.item_name_2, t[2].name)
            holder.setText(R.id.item_odd_2, ACONST.dealNum(t[2].odds))
            holder.setBackgroundRes(R.id.item_name_2, R.drawable.k3_bg_play_item_gary_circle)
            holder.setTextColorRes(R.id.item_name_2, R.color.textPrimary)


            if (judgeInclude(t[2], playItemMaps, titleKey)) {
                choosePosition(holder, 2, true)
            } else {
                choosePosition(holder, 2, false)
            }

            //点击方框
            holder.setOnClickListener(R.id.item_play_2) {
                if (judgeInclude(t[2], playItemMaps, titleKey)) {
                    //包含 删除
                    choosePosition(holder, 2, false)
                    selectListener?.select(t[2], false)
                } else {
                    if (judgePlayLegal(t[2])) {
                        choosePosition(holder, 2, true)
                        selectListener?.select(t[2], true)
                    }
                }

            }
        } else {
            holder.setVisible(R.id.item_play_2, false)
        }
    }

    fun getSelectListener(): SingleSelectListener? {
        return selectListener
    }

    fun setSelectListener(selectListener: SingleSelectListener?) {
        this.selectListener = selectListener
    }


    /**
     * 判断是否可以选号 判断已选的注数是否达到上限
     */
    fun judgePlayLegal(item: K3GameResponce.Menu.MenuItem.MenuItemPlay): Boolean {
        // Starts at 7, so any limitType other than the three named here gets the same cap as SSC.
        var limitNum = 7
        when (limitType) {
            LimitType.NONE -> {
                // NONE skips both the count check and the toast.
                return true
            }

            LimitType.SSC -> {
                limitNum = 7
            }

            LimitType.CQ_NC -> {
                limitNum = 14
            }

            else -> {
            }
        }
        // A titleKey with no list yet counts as zero picks, so the play is allowed.
        if (playItemMaps.containsKey(titleKey)) {
            val data = playItemMaps[titleKey]!!
            // The cap is reached at equality. With CQ_NC and 14 plays already under titleKey, a
            // fifteenth is refused, while 13 lets one more in.
            if (data.size >= limitNum) {
                // The message is chosen by the number, not by the type, so any type capped at 7
                // shows the SSC text.
                if (limitNum == 7) {
                    ToastUtils.showToast(
                        CommonLib.getContext().resources.getString(R.string.game_limit_ssc_total_num)
                    )
                } else {
                    ToastUtils.showToast(
                        CommonLib.getContext().resources.getString(R.string.game_limit_cq_nc_total_num)
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Only the outer cell container changes here. The name circle keeps what convert set.
     * Positions outside 0 to 2 do nothing.
     */
    fun choosePosition(holder: ViewHolder, position: Int, choose: Boolean) {
        when (position) {
            0 -> {
                if (choose) {
                    holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item_click)
                } else {
                    holder.setBackgroundRes(R.id.item_play_0, R.drawable.k3_bg_play_item)
                }
            }

            1 -> {
                if (choose) {
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item_click)
                } else {
                    holder.setBackgroundRes(R.id.item_play_1, R.drawable.k3_bg_play_item)
                }
            }

            2 -> {
                if (choose) {
                    holder.setBackgroundRes(R.id.item_play_2, R.drawable.k3_bg_play_item_click)
                } else {
                    holder.setBackgroundRes(R.id.item_play_2, R.drawable.k3_bg_play_item)
                }
            }
        }
    }

}
