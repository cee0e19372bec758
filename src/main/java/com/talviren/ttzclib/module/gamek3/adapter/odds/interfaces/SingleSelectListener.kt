/*
 * Receives selection changes from the betting adapter. Both overloads default to doing nothing, so
 * an implementer overrides only the one it needs.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces

import com.talviren.ttzclib.entity.gamek3.K3GameResponce

/**
 * 投注Adapter投注类item点击事件接口
 */
interface SingleSelectListener {
    /**
     * 用来回调是否选择 item：当前选择的item ，selected：是否选择
     */
    fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {}
    fun select(itemTitle: String, item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {}
}
