/*
 * Handles item and option taps for a menu entry, storing selections in
 * lotteryFragment.playItem6HMap under '@'-joined keys and counts in playNubs6h. selectItem
 * replaces the group's entry with an empty option list under a freshly built key. selectOption
 * then finds that entry by title, edits its option list and reads the key's ninth segment as the
 * number of balls to pick. The count from Sconst.calPermutationAndCombination sets the stored
 * count, and the picked-option total decides whether the left menu row is marked. Both paths end
 * with refreshPlayNumbs.
 */
package com.talviren.ssczlib.module.game.fragment

import android.text.TextUtils
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener
import com.talviren.ssczlib.module.game.utils.Sconst

/**
 * The two fragments are internal rather than private, so code in the same module can reach them.
 */
class TwoFragmentSelectListener(internal val lotteryFragment: LotteryGameFragment,
                                private val selectMenu: GameItemsResponse.Menu?,
                                private val position: Int,
                                internal val frag: GameItemsTwoFragment) : Item6hSelectListener {


    /**
     * Drops the group's first matching entry, then, when select is true, adds one with no options
     * chosen.
     */
    override fun selectItem(itemType: GameItemsResponse.ItemsBean, select: Boolean) {

        // Iteration stops right after the removal, so the loop does not continue over a changed
        // map. selectMenu must be non-null with a first group, or !! throws.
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
            // Both segments are always appended, empty when fewer than two values exist, so the
            // restriction pair sits at index 8 of key.split("@") for selectOption.
            key += "@"
            if (itemType.restrictions.size > 1) {
                key += itemType.restrictions[0].toString() + "," + itemType.restrictions[1]
            }
            key += "@"
            if (itemType.limits.size > 1) {
                key += itemType.limits[0].toString() + "," + itemType.limits[1]
            }
            lotteryFragment.playItem6HMap[key] = ArrayList()
        }

        // Queued on the fragment's handler, so it runs after this method returns rather than
        // inside it.
        lotteryFragment.handler.post(SelectItemRunnable(this))
        // The new entry has no options, so the row starts unmarked.
        lotteryFragment.leftMenuAdapter.selectedPosiotions.remove(position)
        lotteryFragment.leftMenuAdapter!!.notifyItemChanged(position)
        lotteryFragment.refreshPlayNumbs()

    }

    /**
     * There is no break, so every key containing title gets the option change.
     */
    override fun selectOption(title: String, optionBean: GameItemsResponse.OptionBean, select: Boolean) {


        for (key in lotteryFragment.playItem6HMap.keys) {
            if (key.contains(title)) {

                val str = key.split("@")

                // 选择号码，将option添加到列表中
                if (select) {
                    lotteryFragment.playItem6HMap[key]!!.add(optionBean)
                } else {
                    // 取消选择
                    val selectedItem = lotteryFragment.playItem6HMap[key]!!
                            .filter { optionBean.title == it.title }

                    if (selectedItem.isNotEmpty()) {
                        lotteryFragment.playItem6HMap[key]!!.remove(selectedItem[0])
                    }

                }
                if (str.size > 8) {
                    val restrictionValue = str[8]
                    val freeBallNums = restrictionValue.split(",")
                    // An empty restriction segment splits to one part and skips the count.
                    // parseInt throws on a non-numeric first value.
                    if (freeBallNums.size > 1) {
                        val freeBallNum = Integer.parseInt(freeBallNums[0])
                        // With restriction 2,5, two or more chosen options mark the row, and fewer
                        // unmark it.
                        if (lotteryFragment.playItem6HMap[key]!!.size >= freeBallNum) {
                            lotteryFragment.leftMenuAdapter.selectedPosiotions.add(position)
                        } else {
                            lotteryFragment.leftMenuAdapter.selectedPosiotions.remove(position)
                        }
                        lotteryFragment.handler.post(SelectOptionRunnable(this))

                        val itemNum = lotteryFragment.playItem6HMap[key]!!.size
                        val nubmer = Sconst.calPermutationAndCombination(itemNum, freeBallNum)
                        // A count of zero removes the key from playNubs6h instead of storing 0.
                        if (nubmer == 0) {
                            lotteryFragment.playNubs6h.remove(key)
                        } else {
                            lotteryFragment.playNubs6h[key] =  nubmer
                        }
                        lotteryFragment.refreshPlayNumbs()
                    }

                    // A non-empty special segment makes the type adapter redraw its selected row.
                    if (!TextUtils.isEmpty(str[6])) {
                        frag.typeAdapter.notifyItemChanged(frag.typeAdapter.selectItem)
                    }

                }

            }
        }
    }
}
