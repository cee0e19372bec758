/*
 * Handles item and option taps for one menu entry, keeping its selection in
 * lotteryFragment.playItem6HMap, which maps an '@'-joined key describing the chosen item to a list
 * of chosen options, with a count under the same key in playNubs6h. Each call first drops one
 * existing entry whose key contains the group title, then rebuilds the key and stores the new
 * state. Afterwards it marks or clears the left menu row at position and asks lotteryFragment to
 * recount through refreshPlayNumbs.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener

/**
 * Holds the fragment whose maps are edited, the menu entry, its row index in the left menu, and
 * the item fragment whose maxItem0 and maxItem1 can extend keys.
 */
class ThreeFragmentSelectListener(private val lotteryFragment: LotteryGameFragment,
                                  private val selectMenu: GameItemsResponse.Menu?,
                                  private val position: Int,
                                  private val frag: GameItemsThreeFragment) : Item6hSelectListener {


    /**
     * Replaces the group's entry with a fresh one for itemType with no options chosen, or only
     * removes it when select is false.
     */
    override fun selectItem(itemType: GameItemsResponse.ItemsBean, select: Boolean) {

        // Matching is a substring test for the group title anywhere in the key. Iteration stops
        // right after the removal, so the loop does not go on over a map it has just changed.
        // selectMenu must be non-null with at least one group, or !! throws.
        for (key in lotteryFragment.playItem6HMap.keys) {
            if (key.contains(selectMenu!!.groups[0].title)) {
                lotteryFragment.playItem6HMap.remove(key)
                lotteryFragment.playNubs6h.remove(key)
                break
            }
        }

        if (select) {
            var key: String = (selectMenu!!.groups[0].title + '@' + selectMenu.groups[0].group
                    + '@' + itemType.item + '@' + itemType.title + '@' + itemType.odds + '@'
                    + itemType.odds2 + '@' + selectMenu.special + '@' + position)
            // Pairs are appended only when at least two values exist; e.g. restrictions [2, 5] add
            // @2,5.
            if (itemType.restrictions.size > 1) {
                key += "@" + itemType.restrictions[0] + "," + itemType.restrictions[1]
            }
            if (itemType.limits.size > 1) {
                key += "@" + itemType.limits[0] + "," + itemType.limits[1]
            }
            lotteryFragment.playItem6HMap[key] = ArrayList()
        }

        // Refresh the left menu once the current frame is done
        lotteryFragment.handler.post { lotteryFragment.leftMenuAdapter.notifyDataSetChanged() }
        // The fresh entry has no options yet, so the row loses its selected mark.
        lotteryFragment.leftMenuAdapter.selectedPosiotions.remove(position)
        lotteryFragment.leftMenuAdapter!!.notifyItemChanged(position)
        lotteryFragment.refreshPlayNumbs()

    }

    /**
     * Moves the group's chosen options onto a key rebuilt for itemType, then adds or removes
     * optionBean in that list.
     */
    override fun selectTypeAndOption(itemType: GameItemsResponse.ItemsBean?, optionBean: GameItemsResponse.OptionBean, select: Boolean) {

        // Collects the options stored under the group's old key so they carry over to the new key.
        val oldSelectItem = ArrayList<GameItemsResponse.OptionBean>()
        for (key in lotteryFragment.playItem6HMap.keys) {
            if (key.contains(selectMenu!!.groups[0].title)) {
                oldSelectItem.clear()
                oldSelectItem.addAll(lotteryFragment.playItem6HMap[key]!!)
                lotteryFragment.playItem6HMap.remove(key)
                lotteryFragment.playNubs6h.remove(key)
                break
            }
        }

        var key: String = (selectMenu!!.groups[0].title + '@' + selectMenu.groups[0].group + '@'
                + itemType?.item + '@' + itemType?.title + '@' + itemType?.odds + '@'
                + itemType?.odds2 + '@' + selectMenu.special + '@' + position)
        // The restriction and limit segments are always present, empty when fewer than two values
        // exist, so later segment positions stay fixed.
        key += "@"
        if (itemType != null && itemType.restrictions.size > 1) {
            key += itemType.restrictions[0].toString() + "," + itemType.restrictions[1]
        }
        key += "@"
        if (itemType != null && itemType.limits.size > 1) {
            key += itemType.limits[0].toString() + "," + itemType.limits[1]
        }
        // When the item's title equals frag.maxItem0's (checked first) or frag.maxItem1's, that
        // entry's first restriction, if any, becomes one more segment.
        if (frag.maxItem0 != null && itemType?.title == frag.maxItem0?.title) {
            frag.maxItem0!!.restrictions.firstOrNull()?.let { key += "@$it" }
        } else if (frag.maxItem1 != null && itemType?.title == frag.maxItem1?.title) {
            frag.maxItem1!!.restrictions.firstOrNull()?.let { key += "@$it" }
        }
        // The carried-over list is stored under the new key; with no earlier entry it starts
        // empty.
        lotteryFragment.playItem6HMap[key] = oldSelectItem
        if (select) {
            lotteryFragment.playItem6HMap[key]!!.add(optionBean)
        } else {
            // 取消选择
            if (lotteryFragment.playItem6HMap[key] != null) {
                // Only the first option with the same title is removed, so duplicates go one per
                // call.
                val selectedItem = lotteryFragment.playItem6HMap[key]!!
                        .filter { optionBean.title == it.title }

                if (selectedItem.isNotEmpty()) {
                    lotteryFragment.playItem6HMap[key]!!.remove(selectedItem[0])
                }
            }

        }

        // A null itemType records a count of 0 and unmarks the row; otherwise the count is 1 and
        // the row is marked.
        if (itemType == null) {
            lotteryFragment.playNubs6h[key] =  0
            lotteryFragment.leftMenuAdapter.selectedPosiotions.remove(position)
        } else {
            lotteryFragment.playNubs6h[key] =  1
            lotteryFragment.leftMenuAdapter.selectedPosiotions.add(position)
        }
        lotteryFragment.refreshPlayNumbs()
        lotteryFragment.leftMenuAdapter!!.notifyItemChanged(position)

    }

}
