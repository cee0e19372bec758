/*
 * Callbacks fired when item types and options are selected or deselected; every method has an
 * empty default body, so an implementer overrides only the events it needs.
 */
package com.talviren.ssczlib.module.game.listener

import com.talviren.ssczlib.entity.GameItemsResponse
import java.util.ArrayList

/**
 *6合选择事件回调
 */
interface Item6hSelectListener {
    fun selectTypeAndOption(itemType: GameItemsResponse.ItemsBean?, optionBean: GameItemsResponse.OptionBean, select: Boolean) {}
    fun selectItem(itemType: GameItemsResponse.ItemsBean, select: Boolean) {}
    fun selectOption(optionBean: GameItemsResponse.OptionBean, select: Boolean) {}
    fun selectOption(title: String, optionBean: GameItemsResponse.OptionBean, select: Boolean) {}

    fun select(titleKey: String, list: ArrayList<GameItemsResponse.OptionBean>, number: Int) {}
}
