/*
 * Shows a menu's played items in a RecyclerView through GameOddsAdapter. The factory methods store
 * menu, type, leftPosition and an optional selection map in the arguments. onViewCreated reads
 * them back, builds the adapter and forwards title-bearing selection callbacks to selectListener.
 * clear and refreshNewData both use the adapter, so they need onViewCreated to have built it
 * first.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.commonlib.base.BaseFragment
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.GameOddsAdapter
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import kotlinx.android.synthetic.main.frag_game_odds_recycleview.*

class GameOddsFragment : BaseFragment() {

    companion object {

        fun newInstance(menu: K3GameResponce.Menu, type: Int, leftPosition: Int): BaseFragment {
            val fragment = GameOddsFragment()
            val bundle = Bundle()
            bundle.putSerializable("menu", menu)
            bundle.putInt("type", type)
            bundle.putInt("leftPosition", leftPosition)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the other factory, plus the current selection map, which onViewCreated passes to
         * the adapter.
         */
        fun newInstance(menu: K3GameResponce.Menu, type: Int, leftPosition: Int, playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>): BaseFragment {
            val fragment = GameOddsFragment()
            val bundle = Bundle()
            bundle.putSerializable("menu", menu)
            bundle.putInt("type", type)
            bundle.putInt("leftPosition", leftPosition)
            bundle.putSerializable("playItemMaps", playItemMaps)
            fragment.arguments = bundle
            return fragment
        }
    }

    // This same list instance goes to the adapter. refreshNewData refills it in place rather than
    // replacing it, so the adapter sees the new rows.
    private val datas = arrayListOf<K3GameResponce.Menu.MenuItem>()
    // A value of -1 means no type came from the arguments. onViewCreated then stops before
    // creating the adapter.
    var type = -1
    var leftPosition = -1
    lateinit var menu: K3GameResponce.Menu
    lateinit var adapter: GameOddsAdapter

    var playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>? = null

    var selectListener: SingleSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_game_odds_recycleview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //传参数
        arguments?.let {
            val tem = it.getSerializable("menu")
            type = it.getInt("type")
            leftPosition = it.getInt("leftPosition")
            if (tem != null) menu = tem as K3GameResponce.Menu
            // If the map key is missing, the let block is left here and playItemMaps keeps its
            // current value.
            val serilize = it.getSerializable("playItemMaps") ?: return@let
            playItemMaps = serilize as HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>
        }

        if (type == -1) return
        context?.let {
            datas.clear()
            datas.addAll(menu.played)
            fragOddsRecycleview.layoutManager = LinearLayoutManager(context)

            adapter = GameOddsAdapter(it, datas, leftPosition, type, playItemMaps!!)
            fragOddsRecycleview.adapter = adapter
            // Only the overload that carries the title is forwarded. Calls to the other overload
            // go to the interface's default and do nothing.
            adapter.selectListener = object : SingleSelectListener {
                override fun select(itemTitle: String, item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                    selectListener?.select(itemTitle, item, selected)
                }
            }
            fragOddsRecycleview.setHasFixedSize(true)
        }
    }

    fun clear() {
        adapter.clear()
    }

    // The new showType and position overwrite the adapter's type and leftPosition before
    // notifyDataSetChanged redraws every row.
    fun refreshNewData(list:ArrayList<K3GameResponce.Menu.MenuItem>, showType: Int, position: Int) {
        datas.clear()
        datas.addAll(list)
        adapter.type = showType
        adapter.leftPosition = position
        adapter.notifyDataSetChanged()
        ACONST.log("=====fragment==refreshNewData=${list.size}")
    }
}
