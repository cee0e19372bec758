/*
 * Checks selections of play items that are grouped in a map keyed by title. judgeInclude tests
 * whether an item's id is already in its group. judgePlayLegal first checks that group's size
 * against limitNum, then hands off to judgePlayLegalSameNum, which counts items with the same name
 * across every group. Either check shows a toast and returns false when its limit is reached.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces

import android.text.TextUtils
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.base.ItemViewDelegate
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce

interface MItemViewDelegate<T> : ItemViewDelegate<T> {

    /**
     * 判断是否包含在里面
     */
    fun judgeInclude(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>, titleKey: String):Boolean{
        // Matching is by id, not by object identity. A title with no entry gives an empty list, so
        // the result is false.
        return playItemMaps[titleKey]?.map { it.id }.orEmpty().contains(item.id)
    }

    /**
     * 判断是否符合规则， 规则是：1、每组最多选择limitNum注号码,2、相同注数最多选择7个
     */
    fun judgePlayLegal(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>, titleKey: String, limitNum: Int = 7, toastStr: String = CommonLib.context.resources.getString(R.string.game_limit_pk_total_num)): Boolean{
        // Only the entry for titleKey counts. With the default limit of 7, a group that already
        // holds 7 items rejects the next one.
        playItemMaps.filter { it.key == titleKey&&it.value.size >= limitNum }.let {
            if(it.isNotEmpty()){
                ToastUtils.showToast(toastStr)
                return false
            }
        }
        return judgePlayLegalSameNum(item, playItemMaps)
    }

    /**
     * 判断是否符合规则， 规则是：相同注数最多选择7个
     */
    fun judgePlayLegalSameNum(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>): Boolean{
        //统计所有组中相同注数
        var selectSameRank = 0
        // Names are compared across all groups with TextUtils.equals, which accepts nulls. Six
        // earlier matches still pass, while a seventh match blocks the next selection.
        playItemMaps.forEach {
            it.value.forEach {
                if(TextUtils.equals(item.name, it.name)){
                    selectSameRank++
                }
            }
        }
        if(selectSameRank >= 7){
            ToastUtils.showToast(CommonLib.context.resources.getString(R.string.game_limit_pk_same_rank))
            return false
        }
        return true
    }
}
