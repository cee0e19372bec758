/*
 * Shared base for the game list adapters, adding checks against a selection map from a string key
 * to the items chosen under it. judgeInclude tests membership under one key, and judgePlayLegal
 * caps one key's list size and then runs a private check capping how many chosen entries share a
 * numeric title. Refusals show a toast and return false, so callers only act on the Boolean.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.text.TextUtils

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.ItemSelectChangeListener

abstract class BaseCommonAdapter<T> : CommonAdapter<T> {

    constructor(context: Context, list: List<T>) : super(context, list)

    var itemSelectChangeListener: ItemSelectChangeListener? = null
    /**
     * Titles "0" to "10" are the only ones judgePlayLegalSameNum counts; any other title always
     * passes that check.
     */
    private val nums = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10")

    /**
     * 判断某项是否已经选择
     */
    fun judgeInclude(
        titleKey: String,
        playItemMaps: HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>,
        itemsBean: GameItemsResponse.ItemsBean
    ): Boolean {
        return if (playItemMaps.containsKey(titleKey)) {
            val list: ArrayList<GameItemsResponse.ItemsBean> = playItemMaps[titleKey]!!
            // Matches on both item and title, so an entry with the same title under another item
            // does not count as chosen.
            return list.any { it.item == itemsBean.item && it.title == itemsBean.title }
        } else
            false
    }

    /**
     * 判断是否允许被选择
     */
    fun judgePlayLegal(
        item: GameItemsResponse.ItemsBean,
        playItemMaps: HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>,
        titleKey: String,
        limitNum: Int = 7,
        toastStr: String = CommonLib.context.resources.getString(R.string.s_game_limit_pk_total_num)
    ): Boolean {
        // The size cap applies only when the key already exists and contains "title"; with the
        // default limit of 7, a list already holding 7 entries refuses the 8th.
        if (playItemMaps.containsKey(titleKey) && titleKey.contains("title")) {
            if (playItemMaps[titleKey]!!.size >= limitNum) {
                ToastUtils.showToast(toastStr)
                return false
            }
        }
        return judgePlayLegalSameNum(item, playItemMaps, titleKey)
    }

    /**
     * 判断同名次投注个数
     */
    private fun judgePlayLegalSameNum(
        item: GameItemsResponse.ItemsBean,
        playItemMaps: HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>,
        titleKey: String
    ): Boolean {
        // Counts over every key containing "title"; with item.title "3" and seven chosen "3"
        // entries spread over several keys, the check fails.
        var count = 0
        for (key in playItemMaps.keys) {
            if (key.contains("title")) {
                for (itemData in playItemMaps[key]!!) {
                    if (TextUtils.equals(item.title, itemData.title) && nums.contains(item.title))
                        count++
                    if (count >= 7) {
                        ToastUtils.showToast(CommonLib.context.resources.getString(R.string.s_game_limit_pk_same_rank))
                        return false
                    }
                }
            }
        }
        return true
    }
}
