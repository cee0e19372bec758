/*
 * Shows each menu item as a row with its title and a nested vertical list of odds options. For
 * every bound row, the section type, and for type 1 also leftPosition, decide which item view
 * delegates the nested adapter gets. Every delegate shares the same playItemMaps and a key of the
 * form "leftPosition*title". A pick made in any delegate goes to this adapter's selectListener
 * together with the row title.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.MultiItemTypeAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.enums.LimitType
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener

/**
 * leftPosition has a default but comes before the required type, so callers must either pass it by
 * position or name the later arguments. playItemMaps is passed by reference to every delegate this
 * adapter creates.
 */
class GameOddsAdapter(context: Context, arrayList: ArrayList<K3GameResponce.Menu.MenuItem>,
                      var leftPosition: Int = 0,//侧边栏左位置
                      /*栏目类型，决定赔率列表使用哪些条目样式*/
                      var type: Int,
                      val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>)
    : CommonAdapter<K3GameResponce.Menu.MenuItem>(context, arrayList) {
    companion object {
        /**
         * The setter is private, so outside code can read this value but cannot change it. It is
         * matched against type in convert, so callers set type to it to get the text-plus-circle
         * layout.
         */
        var TYPE_CQ_NC = 100
            private set
    }

    /**
     * This is read each time a delegate reports a pick, not when the row is bound, so replacing it
     * also affects rows already on screen. While it is null, picks are dropped by the safe call.
     */
    var selectListener: SingleSelectListener? = null


    override fun layoutId(): Int {
        return R.layout.item_k3_game_odds
    }

    /**
     * Each bind builds a new layout manager and a new nested adapter. A recycled holder therefore
     * never keeps delegates, keys or title captures from the item it showed before.
     */
    override fun convert(holder: ViewHolder, t: K3GameResponce.Menu.MenuItem, position: Int) {
        holder.setText(R.id.item_title, t.title)
        /*赔率选项RecyclerView*/
        val itemOddsRecyclerView = holder.getView<RecyclerView>(R.id.itemOddsRecyclerView)
        itemOddsRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // Keeps the nested list from taking focus away from the outer list when a row is bound.
        itemOddsRecyclerView.isFocusable = false
        val multiTypeAdapter = object : MultiItemTypeAdapter<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>>(mContext, t.data) {
            init {
                // type and leftPosition are read once here, when the nested adapter is built. If
                // they change later, a row keeps its old delegates and key until it is bound
                // again. A type with no branch, such as 5, registers no delegates.
                when (type) {
                    1 -> {
                        // Within type 1, leftPosition 0 or 1 gets a single text delegate with its
                        // flag set to true. Any other position gets a square-number delegate
                        // instead. For example, leftPosition 2 with title "A" gives the key "2*A".
                        if (leftPosition == 0 || leftPosition == 1) {//左1
                            val txtOddsDelegate = TxtOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, true)
                            txtOddsDelegate.selectListener = object : SingleSelectListener {
                                // Each delegate reports a two-argument pick. The wrapper adds
                                // t.title, captured at bind time, before passing it to the outer
                                // listener.
                                override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                    selectListener?.select(t.title, item, selected)
                                }
                            }
                            addItemViewDelegate(txtOddsDelegate)
                        } else {//左2 数字块
                            val itemViewDelegate = SquareNumOdds2Delegate(leftPosition.toString() + "*" + t.title, playItemMaps)
                            itemViewDelegate.selectListener = object : SingleSelectListener {
                                override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                    selectListener?.select(t.title, item, selected)
                                }
                            }
                            addItemViewDelegate(itemViewDelegate)
                        }


                    }
                    // Type 2 registers a text delegate with its flag false, then a circle-number
                    // delegate with no LimitType argument. Both are in the same nested adapter and
                    // receive the same t.data.
                    2 -> {
                        val txtOddsDelegate = TxtOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, false)
                        txtOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(txtOddsDelegate)

                        val circleNumOddsDelegate = CircleNumOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps)
                        circleNumOddsDelegate.setSelectListener(object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        })
                        addItemViewDelegate(circleNumOddsDelegate)
                    }
                    // Type 3 is the same as type 2, except that the circle delegate receives
                    // LimitType.SSC.
                    3 -> {
                        val txtOddsDelegate = TxtOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, false)
                        txtOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(txtOddsDelegate)

                        val circleNumOddsDelegate = CircleNumOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, LimitType.SSC)
                        circleNumOddsDelegate.setSelectListener(object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        })
                        addItemViewDelegate(circleNumOddsDelegate)
                    }
                    // Type 4 uses only the K3 odds delegate.
                    4 -> {
                        val itemViewDelegate = K3OddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps)
                        itemViewDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(itemViewDelegate)
                    }
                    // Type 6 registers three delegates on one nested adapter, in this order:
                    // image-number, multi-image, then text with its flag false.
                    6 -> {
                        val imgNumOddsDelegate = ImgNumOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps)
                        imgNumOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(imgNumOddsDelegate)

                        val multiImgsOddsDelegate = MultiImgsOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps)
                        multiImgsOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(multiImgsOddsDelegate)

                        val txtOddsDelegate = TxtOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, false)
                        txtOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(txtOddsDelegate)
                    }
                    // This branch compares type with the companion value, 100. Unlike the other
                    // text delegates, this one gets a fourth argument of true, and the circle
                    // delegate gets LimitType.CQ_NC.
                    TYPE_CQ_NC -> {
                        //文字赔率加数字圆点赔率
                        val txtOddsDelegate = TxtOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, false, true)
                        txtOddsDelegate.selectListener = object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        }
                        addItemViewDelegate(txtOddsDelegate)

                        val circleNumOddsDelegate = CircleNumOddsDelegate(leftPosition.toString() + "*" + t.title, playItemMaps, LimitType.CQ_NC)
                        circleNumOddsDelegate.setSelectListener(object : SingleSelectListener {
                            override fun select(item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                                selectListener?.select(t.title, item, selected)
                            }
                        })
                        addItemViewDelegate(circleNumOddsDelegate)
                    }

                }
            }
        }

        // Replaces any nested adapter left on this recycled holder by an earlier bind.
        itemOddsRecyclerView.adapter = multiTypeAdapter


    }

    /**
     * Leaves the data list as it is and only asks for every row to be rebound. Each row then
     * rebuilds its nested adapter, which picks up the current type, leftPosition and playItemMaps.
     */
    fun clear() {
        notifyDataSetChanged()
    }

}
