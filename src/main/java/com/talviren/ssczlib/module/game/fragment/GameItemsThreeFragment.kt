/*
 * Lets the user pick options from a three-column grid under one of two play variants, chosen with
 * a radio group, and keeps each variant button's odds line in step with how many options are
 * selected. onViewCreated reads the menu and the shared selection map from the arguments, builds
 * Game6HNumAdapter, and splits the first menu group's items by title into two sides, recording
 * each side's highest-restriction item and minimum count. Map keys that contain the group title
 * hold the picked options, and their count drives findRealItem, refreshBtnText and
 * checkNumbersLegal. checkLeft marks the active side, and option picks and side switches are
 * passed on through item6hSelectListener.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.kotlin.log
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse.ItemsBean
import com.talviren.ssczlib.entity.GameItemsResponse.Menu
import com.talviren.ssczlib.entity.GameItemsResponse.OptionBean
import com.talviren.ssczlib.module.game.adapter.game.Game6HNumAdapter
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener

class GameItemsThreeFragment : BaseFragment() {
    private var currentItem:ItemsBean? = null
    /**
     * Distinct item titles in order of first appearance; only the first two are used as the left
     * and right sides.
     */
    private val keys = ArrayList<String>()
    /**
     * Each title in keys mapped to the items that carry it.
     */
    private val maps = mutableMapOf<String,List<ItemsBean>>()
    private var maxNumber0 = 0
    /**
     * Lowest restrictions[0] on the left side; it stays 1000 if no left item has restrictions.
     */
    private var minNumber0 = 1000
    private var maxNumber1 = 0
    private var minNumber1 = 1000
    var maxItem0:ItemsBean? = null
    var maxItem1:ItemsBean? = null
    var menu: Menu? = null
    var item6hSelectListener:Item6hSelectListener? = null
    /**
     * True when the first side (rbHX0) is active; false selects the second side, which is also the
     * default.
     */
    private var checkLeft = false
    /**
     * Selected options keyed by strings that are split on "@"; keys containing the group title
     * count towards this fragment's selection. The same map is handed to numAdapter and trimmed in
     * onHiddenChanged.
     */
    private lateinit var playItem6HMap: HashMap<String, ArrayList<OptionBean>>
    lateinit var numAdapter: Game6HNumAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.s_fragment_game_item_three, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            menu = it.getParcelable<Menu>("menu")
            // Both values come from the bundle that newInstance builds.
            playItem6HMap = it.getSerializable("playItem6HMap") as HashMap<String, ArrayList<OptionBean>>
        }
        // Nothing is set up without a menu or an attached context.
        if (menu == null || context == null) return
        requireView().findViewById<RecyclerView>(R.id.numRecyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.numRecyclerView).layoutManager = GridLayoutManager(context, 3)
        (requireView().findViewById<RecyclerView>(R.id.numRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val title = menu!!.groups[0].title
        val options = menu!!.options
        numAdapter = Game6HNumAdapter(context!!, options, playItem6HMap, title)
        requireView().findViewById<RecyclerView>(R.id.numRecyclerView).adapter = numAdapter
        numAdapter.item6hSelectListener = (object : Item6hSelectListener{
            override fun selectOption(bean: OptionBean, isSelect: Boolean) {
                // Only the last matching key's size survives, because this loop does not break,
                // unlike checkNumbersLegal and refresh, which take the first.
                var number = 0
                //先计算个数
                for (key in playItem6HMap.keys) {
                    if (key.contains(title)) {
                        number = playItem6HMap[key]!!.size
                    }
                }
                // For example, two options already stored plus a new pick gives 3, and
                // findRealItem(3) looks for the active side's item whose first restriction is 3; a
                // result of null is forwarded as is.
                number = if (isSelect) {
                    // 选中了 数量+1
                    number + 1
                } else {
                    // 取消选择 数量-1
                    number - 1
                }

                item6hSelectListener?.selectTypeAndOption(findRealItem(number),bean,isSelect)

                // Relabels both side buttons for the new count, so odds appear only on sides that
                // have an item for exactly this many options.
                refreshBtnText(number)
            }

        })
        for (item in menu!!.groups[0].items) {
            if (!keys.contains(item.title)) {
                keys.add(item.title)
            }
        }
        // With fewer than two distinct titles the labels, maps and limits stay unset and refresh()
        // is not run here.
        if(keys.size > 1){
            // The trailing "\n " keeps the button two lines tall until refreshBtnText fills in the
            // odds.
            requireView().findViewById<RadioButton>(R.id.rbHX0).text = menu!!.groups[0].title + keys[0] + "\n "
            requireView().findViewById<RadioButton>(R.id.rbHX1).text = menu!!.groups[0].title + keys[1] + "\n "
            keys.forEach {
                maps[it] = menu!!.groups[0].items.filter {item ->
                    item.title == it
                }
            }
            // The first item seeds the search; a seed without restrictions loses to any item that
            // has them, and on ties the earliest item is kept.
            maxItem0 = maps[keys[0]]!![0]
            maps[keys[0]]!!.forEach {
                if(it.restrictions.isNotEmpty()){
                    if(it.restrictions[0] > (maxItem0!!.restrictions.firstOrNull() ?: Int.MIN_VALUE)){
                        maxItem0 = it
                    }

                    // For example, left restrictions of [2], [3] and [4] give maxItem0 as the [4]
                    // item and minNumber0 = 2; items with empty restrictions are skipped.
                    if(it.restrictions[0] > maxNumber0){
                        maxNumber0 = it.restrictions[0]
                    }

                    if(it.restrictions[0] < minNumber0){
                        minNumber0 = it.restrictions[0]
                    }
                }
            }

            maxItem1 = maps[keys[1]]!![0]
            maps[keys[1]]!!.forEach {
                if(it.restrictions.isNotEmpty()){
                    if(it.restrictions[0] > (maxItem1!!.restrictions.firstOrNull() ?: Int.MIN_VALUE)){
                        maxItem1 = it
                    }

                    if(it.restrictions[0] > maxNumber1){
                        maxNumber1 = it.restrictions[0]
                    }

                    if(it.restrictions[0] < minNumber1){
                        minNumber1 = it.restrictions[0]
                    }
                }
            }
            refresh()
        }
    }

    /**
     * Scans only the active side's items and returns the first whose first restriction equals
     * number, or null when none match, such as when number is 0.
     */
    fun findRealItem(number:Int):ItemsBean? {
        if(checkLeft){
            maps[keys[0]]!!.forEach {
                if(it.restrictions.firstOrNull() == number){
                    return it
                }
            }
        }else{
            maps[keys[1]]!!.forEach {
                if(it.restrictions.firstOrNull() == number){
                    return it
                }
            }
        }
        return null
    }

    private fun refreshRadioType(){
        log("=========refreshRadioType==============")
        // The listener is removed so that checking buttons in code does not call selectItem or
        // clear the adapter's selections; setCheckListener reattaches it at the end.
        requireView().findViewById<RadioGroup>(R.id.rgType)?.setOnCheckedChangeListener(null)
        (requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(2) as RadioButton).isEnabled = true
        // No selections at all shows the third, placeholder button as checked.
        if (playItem6HMap.isEmpty()) {
            cancelRadioButton()
        } else {
            for (key in playItem6HMap.keys) {
                if (key.contains(menu!!.groups[0].title)) {
                    val split = key.split("@")
                    // Only keys with at least six "@" fields are matched, and field 3 is compared
                    // with each side's maxItem title; when several keys match, the last one
                    // decides the side.
                    if (split.size > 5) {
                        if (split[3] == maxItem0?.title) {
                            (requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(0) as RadioButton).isChecked = true
                            checkLeft = true
                        } else if (split[3] == maxItem1?.title) {
                            (requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(1) as RadioButton).isChecked = true
                            checkLeft = false
                        }
                    }
                }
            }
        }
        (requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(2) as RadioButton).isEnabled = false
        setCheckListener()
    }

    /**
     * Unchecks every child of rgType, then checks the third button so neither side looks chosen.
     */
    private fun cancelRadioButton() {
        val rgType = requireView().findViewById<RadioGroup>(R.id.rgType)
        for (i in 0 until rgType.childCount) {
            val rb = requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(i) as RadioButton
            if (rb.isChecked) {
                rb.isChecked = false
            }
        }
        (requireView().findViewById<RadioGroup>(R.id.rgType).getChildAt(2) as RadioButton).isChecked = true
    }

    /**
     * A user side switch reports that side's maxItem, redraws and clears all grid selections, and
     * resets both labels as for zero options.
     */
    private fun setCheckListener() {
        requireView().findViewById<RadioGroup>(R.id.rgType)?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbHX0) {
                item6hSelectListener?.selectItem(maxItem0!!,true)
                checkLeft = true
            } else {
                checkLeft = false
                item6hSelectListener?.selectItem(maxItem1!!,true)
            }
            for (position in numAdapter.selectPositions) {
                numAdapter.notifyItemChanged(position)
            }
            numAdapter.selectPositions.clear()
            refreshBtnText(0)
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshBtnText(number: Int) {
        var isRefresh = false
        for (item in maps[keys[0]]!!) {
            if(item.restrictions.firstOrNull() == number){
                requireView().findViewById<RadioButton>(R.id.rbHX0)?.text = menu!!.groups[0].title + keys[0] + "\n" + item.odds
                isRefresh = true
                if(checkLeft){
                    currentItem = item
                }
                break
            }
        }
        if(!isRefresh){
            requireView().findViewById<RadioButton>(R.id.rbHX0)?.text = menu!!.groups[0].title + keys[0] + "\n "
        }
        isRefresh = false
        for (item in maps[keys[1]]!!) {
            if(item.restrictions.firstOrNull() == number){
                requireView().findViewById<RadioButton>(R.id.rbHX1)?.text = menu!!.groups[0].title + keys[1] + "\n" + item.odds
                isRefresh = true
                if(!checkLeft){
                    currentItem = item
                }
                break
            }
        }
        if(!isRefresh){
            requireView().findViewById<RadioButton>(R.id.rbHX1)?.text = menu!!.groups[0].title + keys[1] + "\n "
        }
    }

    /**
     * Counts the first matching key's options, or 0 if no key matches, and rejects a count below
     * the active side's minimum with a toast; with minNumber0 = 2 and one left option it returns
     * false.
     */
    fun checkNumbersLegal():Boolean{
        var number = 0
        //先计算个数
        for (key in playItem6HMap.keys) {
            if (key.contains(menu!!.groups[0].title)) {
                number = playItem6HMap[key]!!.size
                break
            }
        }
        if(checkLeft){
            if(number < minNumber0){
                ToastUtils.showToast(getString(R.string.s_game_choice_least,minNumber0.toString()))
                return false
            }
        }else{
            if(number < minNumber1){
                ToastUtils.showToast(getString(R.string.s_game_choice_least,minNumber1.toString()))
                return false
            }
        }

        return true
    }

    /**
     * The radio state is restored first because refreshBtnText reads checkLeft to choose
     * currentItem.
     */
    fun refresh(){
        refreshRadioType()
        numAdapter.notifyDataSetChanged()
        if (playItem6HMap.isEmpty()) {
            refreshBtnText(0)
        } else {
            for (key in playItem6HMap.keys) {
                if (key.contains(menu!!.groups[0].title)) {
                    refreshBtnText(playItem6HMap[key]!!.size)
                    break
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, every selection below the active side's minimum is discarded.
        if(hidden){
            // Iterating over a copy of the keys lets entries be removed inside the loop, and
            // refresh() runs after each removal.
            for (key in playItem6HMap.keys.toList()) {
                if (key.contains(menu!!.groups[0].title)) {
                    val size = playItem6HMap[key]!!.size
                    if(checkLeft){
                        if(size < minNumber0){
                            playItem6HMap.remove(key)
                            refresh()
                        }
                    }else{
                        if(size < minNumber1){
                            playItem6HMap.remove(key)
                            refresh()
                        }
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Packs the menu and selection map under the keys that onViewCreated reads back.
         */
        fun newInstance(
            menu: Menu,
            playItem6HMap: HashMap<String, ArrayList<OptionBean>>
        ): GameItemsThreeFragment {
            val fragment = GameItemsThreeFragment()
            val b = Bundle()
            b.putParcelable("menu",menu)
            b.putSerializable("playItem6HMap",playItem6HMap)
            fragment.arguments = b
            return fragment
        }
    }
}
