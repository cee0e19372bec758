/*
 * Shows two three-column grids: one for the items of the menu's first group and one for the menu's
 * options, both backed by a map of selections whose keys hold '@'-separated fields. The menu and
 * the map arrive through the fragment arguments written by newInstance. onViewCreated reads them
 * back and builds both adapters, and checkNumbersLegal, refresh and onHiddenChanged all rely on
 * that setup having run first. Choices made in either grid are passed upward through
 * item6hSelectListener, and option choices are tagged with the first group's title.
 */
package com.talviren.ssczlib.module.game.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.adapter.game.Game6HNumAdapter
import com.talviren.ssczlib.module.game.adapter.game.Game6HTypeAdapter
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener

class GameItemsTwoFragment : BaseFragment() {

    var menu: GameItemsResponse.Menu? = null
    var item6hSelectListener: Item6hSelectListener? = null
    /**
     * Maps each selection key to the options chosen for it; the same instance is handed to both
     * adapters, so changes made here are what they show after refresh.
     */
    private lateinit var playItem6HMap: HashMap<String, ArrayList<GameItemsResponse.OptionBean>>
    lateinit var typeAdapter: Game6HTypeAdapter
    lateinit var numAdapter:Game6HNumAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_game_item_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Both values are read only when arguments exist; without them menu stays null and
            // neither grid is built.
            menu = it.getParcelable("menu")
            playItem6HMap = it.getSerializable("playItem6HMap") as HashMap<String, ArrayList<GameItemsResponse.OptionBean>>
        }

         menu?.let {menu->
             context?.let {context ->
                 val typeRecyclerView = view.findViewById<RecyclerView>(R.id.typeRecyclerView)
                 val numRecyclerView = view.findViewById<RecyclerView>(R.id.numRecyclerView)
                 typeRecyclerView.isNestedScrollingEnabled = false
                 numRecyclerView.isNestedScrollingEnabled = false
                 typeRecyclerView.layoutManager = GridLayoutManager(context, 3)
                 numRecyclerView.layoutManager = GridLayoutManager(context, 3)
                 val options = menu.options
                 numAdapter = Game6HNumAdapter(context, options,playItem6HMap,menu.groups[0].title)
                 (numRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                 numRecyclerView.adapter = numAdapter
                 // Option taps are forwarded with the first group's title added, so the outer
                 // listener can tell which group the option belongs to.
                 numAdapter.item6hSelectListener = (object :Item6hSelectListener{
                     override fun selectOption(
                         optionBean: GameItemsResponse.OptionBean,
                         select: Boolean
                     ) {
                         item6hSelectListener?.selectOption(menu.groups[0].title,optionBean,select)
                     }

                 })
                 if (menu.groups.isNotEmpty()) {
                     val bean = menu.groups[0]
                     typeAdapter = Game6HTypeAdapter(context, bean,playItem6HMap)
                     (typeRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                     typeRecyclerView.adapter = typeAdapter
                     // Item taps are forwarded unchanged; this adapter is only created when the
                     // menu has at least one group.
                     typeAdapter.item6hSelectListener = (object : Item6hSelectListener {
                         override fun selectItem(itemType: GameItemsResponse.ItemsBean, select: Boolean) {
                             item6hSelectListener?.selectItem(itemType, select)
                         }
                     })
                 }


             }
        }

    }
    /**
     * Returns false and shows a toast for the first key that contains the first group's title and
     * whose option list is shorter than its minimum; otherwise returns true. For example, a key
     * whose ninth field is "3,6" gives rsMin 3, so a list of two options fails and the message is
     * built with 3. Keys with fewer than nine fields are never checked.
     */
    fun checkNumbersLegal():Boolean{
        playItem6HMap.keys.forEach {
            if (it.contains(menu!!.groups[0].title)){
                // the ninth '@'-separated field of the key starts with the minimum selection count
                val split = it.split("@")
                if (split.size>8){
                    val s = split[8]
                    val rsMin = s.split(",")[0].toInt()
                    if (playItem6HMap[it]!!.size< rsMin){
                        val string = getString(R.string.s_game_choice_least, rsMin.toString())
                        ToastUtils.showToast(string)
                        return false
                    }
                }
            }
        }
        return true
    }
    /**
     * Redraws both grids from the map; both adapters must already exist, as set in onViewCreated.
     */
    fun refresh(){
        typeAdapter.notifyDataSetChanged()
        numAdapter.notifyDataSetChanged()
    }
    /**
     * When the fragment is hidden, selections below their minimum, by the same rule as
     * checkNumbersLegal, are discarded instead of reported with a toast.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden){
            playItem6HMap.keys.toList().forEach {
                if (it.contains(menu!!.groups[0].title)){
                    val split = it.split("@")
                    if (split.size>8){
                        val s = split[8]
                        val rsMin = s.split(",")[0].toInt()
                        if (playItem6HMap[it]!!.size < rsMin){
                            // Iterating a copy of the key set lets every under-filled entry be
                            // dropped per hide.
                            playItem6HMap.remove(it)
                            refresh()
                        }
                    }
                }
            }
        }
    }
    companion object {
        fun newInstance(menu: GameItemsResponse.Menu,
                        playItem6HMap: HashMap<String, ArrayList<GameItemsResponse.OptionBean>>):
                GameItemsTwoFragment {
            // Packs the menu as a Parcelable and the map as a Serializable under the keys that
            // onViewCreated reads back.
            val fragment = GameItemsTwoFragment()
            val args = Bundle()
            args.putParcelable("menu", menu)
            args.putSerializable("playItem6HMap", playItem6HMap)
            fragment.arguments = args
            return fragment
        }


    }
}
