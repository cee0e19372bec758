package com.talviren.ssczlib.module.game.listener

import com.talviren.ssczlib.entity.GameItemsResponse

/**
 * Told when a bet item is picked or unpicked.
 */
interface ItemSelectChangeListener {
    fun selectChange(itemTitle: String, item: GameItemsResponse.ItemsBean, selected: Boolean)
}
