/*
 * Shows one game menu's items in a vertical list through GameItemAdapter and passes the adapter's
 * selection changes on to itemChoiceChangeListener. newInstance packs the menu, category and
 * position into the arguments, and onViewCreated reads them back and builds the adapter.
 * refreshNewData rebuilds the adapter for a new menu, keeping the stored category and position.
 * clear only redraws the current adapter.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.commonlib.base.BaseFragment
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.adapter.game.GameItemAdapter
import com.talviren.ssczlib.module.game.listener.ItemSelectChangeListener
import kotlinx.android.synthetic.main.s_fragment_game_item_one.*

class GameItemsOneFragment: BaseFragment() {

    // Set in onViewCreated or refreshNewData. Calling clear before either of them has run throws,
    // because the property is still uninitialized.
    lateinit var adapter: GameItemAdapter
    // Set by the host. Selection events are forwarded only if it is non-null when the event
    // happens.
    var itemChoiceChangeListener: ItemSelectChangeListener? = null

    private var menu: GameItemsResponse.Menu? = null
    private var position: Int = 0
    private var category = ""

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_game_item_one, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        bundle?.let {
            //游戏参数从bundle中取出
            menu = it.getParcelable("menu") as GameItemsResponse.Menu
            category = it.getString("category", "")
            position = it.getInt("position")

            context?.let {
                itemOneRecyclerView.layoutManager = LinearLayoutManager(it)
                // menu is non-null here only because the cast above succeeded.
                adapter = GameItemAdapter(it, menu!!, category, position)
                itemOneRecyclerView.adapter = adapter
                adapter.itemChoiceChangeListener = (object : ItemSelectChangeListener {
                    override fun selectChange(itemTitle: String, item: GameItemsResponse.ItemsBean, selected: Boolean) {
                        itemChoiceChangeListener?.selectChange(itemTitle, item, selected)
                    }
                })
            }
        }
    }

    // Only asks the adapter to rebind every row. No data or selection is changed here.
    fun clear() {
        this.adapter.notifyDataSetChanged()
    }

    // newInstance constructor for creating fragment with arguments
    companion object {
        fun newInstance(menu: GameItemsResponse.Menu, category: String, position: Int): GameItemsOneFragment{
            val fragment = GameItemsOneFragment()
            val args = Bundle()
            args.putParcelable("menu", menu)
            args.putString("category", category)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }
    //设置刷新数据
    fun refreshNewData(menus:GameItemsResponse.Menu){
        menu = menus
        context?.let {
            itemOneRecyclerView.layoutManager = LinearLayoutManager(it)
            adapter = GameItemAdapter(it, menu!!, category, position)
            itemOneRecyclerView.adapter = adapter
            adapter.itemChoiceChangeListener = (object : ItemSelectChangeListener {
                override fun selectChange(itemTitle: String, item: GameItemsResponse.ItemsBean, selected: Boolean) {
                    itemChoiceChangeListener?.selectChange(itemTitle, item, selected)
                }
            })
        }
    }

}
