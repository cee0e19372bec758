/*
 * Renders one menu's groups. Each row shows the group title and a nested grid of selectable items.
 * When category is "k3" the grid uses GameSingleItemK3Adapter, and otherwise it uses
 * GameSingleItemAdapter. Each child adapter gets a key built from leftPosition, group and title,
 * so selections are tracked per group, and its selection events are passed unchanged to
 * itemChoiceChangeListener. The group titled "冠亚军和" gets a six-column grid whose span sizes depend
 * on its item titles, and every other group uses two columns.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.ItemSelectChangeListener

class GameItemAdapter(
    context: Context,
    val menu: GameItemsResponse.Menu,//数据
    var category: String,//当前彩种
    private val leftPosition: Int//第几个WayTab-了解左侧的按钮方位
) : CommonAdapter<GameItemsResponse.GroupsBean>(context, menu.groups) {

    /**
     * Read only when a child item is clicked, so it may be set after binding; while it is null,
     * selection events are dropped.
     */
    var itemChoiceChangeListener: ItemSelectChangeListener? = null

    override fun layoutId(): Int {
        return R.layout.s_item_game_item
    }

    override fun convert(holder: ViewHolder, t: GameItemsResponse.GroupsBean, position: Int) {
        holder.setText(R.id.item_title, t.title).getView<RecyclerView>(R.id.itemOddsRecyclerView)
            .apply {
                // The child adapter uses this key to look up and report selections, so two groups
                // with the same leftPosition, group and title would share one selection slot.
                val titleKey = "${leftPosition}@${t.group}@${t.title}"
                //玩法map的key为 位置-group-title
                layoutManager = GridLayoutManager(mContext, 2)
                if ("冠亚军和" == t.title) {
                    // Replaces the two-column manager set just above, for this one group only.
                    val gridLayoutManager = GridLayoutManager(mContext, 6)
                    setSpanCount(gridLayoutManager, t.items)
                    layoutManager = gridLayoutManager
                }
                // A new child adapter and listener are built on every bind, so a changed category
                // takes effect at the next rebind.
                adapter =
                    if (category == "k3") {
                        GameSingleItemK3Adapter(mContext, t.items, titleKey)
                    } else {
                        GameSingleItemAdapter(mContext, t.items, category, menu.view, titleKey)
                    }.apply {
                        this.itemSelectChangeListener = (object : ItemSelectChangeListener {
                            override fun selectChange(
                                itemTitle: String,
                                item: GameItemsResponse.ItemsBean,
                                selected: Boolean
                            ) {
                                itemChoiceChangeListener?.selectChange(itemTitle, item, selected)
                            }
                        })
                    }
            }
    }

    private fun setSpanCount(
        gridLayoutManager: GridLayoutManager,
        items: List<GameItemsResponse.ItemsBean>
    ) {
        // In the six-column grid, a title that parses to a positive integer spans 2 (three per
        // row), while "0", a negative number or any non-numeric title spans 3 (two per row); for
        // example "7" gives 2 and "大" gives 3.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return try {
                    if (Integer.parseInt(items[position].title) > 0) {
                        2
                    } else {
                        3
                    }
                } catch (e: Exception) {
                    // A title that fails to parse lands here and gets the same half-row width as
                    // zero.
                    3
                }
            }
        }
    }

}
