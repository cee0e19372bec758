/*
 * Renders a menu's play options as rows of horizontally scrolling cells and tracks which plays the
 * user has tapped, across several left-menu sections. Each outer item's data is a list of rows.
 * convert builds one horizontal RecyclerView per row. Each cell splits its play name on
 * underscores into dice images, colored number balls or bold labels, and tail-digit and zodiac
 * labels also list their numbers as balls. Selections live in hashMap, keyed by left-menu id, with
 * plays grouped by item title; map is the current section's entry and positions holds the matching
 * cell coordinates. changeMenuId must run before binding or clear, and every tap updates these
 * structures, reports them to seletionListener and redraws the whole list.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.screenWidth
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

/**
 * changeMenuId sets leftMenuSelectedId together with map; the id is the key under which the
 * current map is stored in hashMap.
 */
class MenuItemAdapter(context: Context,
                        arrayList: ArrayList<K3GameResponce.Menu.MenuItem>,
                        var leftMenuSelectedId: Int=0) :
    CommonAdapter<K3GameResponce.Menu.MenuItem>(context, arrayList) {


    /**
     * Indexed by die face minus one, so the name piece "4" picks the fourth drawable.
     */
    val dices = arrayOf(R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3
        , R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6)
    val diceNumbers =arrayOf("1","2","3","4","5","6")

    val standardYear = 2016

    /**
     * The current section's title-to-plays map, the same object stored in hashMap once it holds a
     * selection; reading it before changeMenuId has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var map: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>


    /**
     * Computed once at construction; the zodiac lookup in convert subtracts it from a sign's
     * index.
     */
    var yearGap: Int = Calendar.getInstance().get(Calendar.YEAR) - standardYear

    /**
     * Together the lists cover 01 to 49 exactly once: eleven signs have four numbers and one has
     * five.
     */
    val animal = hashMapOf(
        "鼠" to arrayListOf("09", "21", "33", "45"),
        "牛" to arrayListOf("08", "20", "32", "44"),
        "虎" to arrayListOf("07", "19", "31", "43"),
        "兔" to arrayListOf("06", "18", "30", "42"),
        "龙" to arrayListOf("05", "17", "29", "41"),
        "蛇" to arrayListOf("04", "16", "28", "40"),
        "马" to arrayListOf("03", "15", "27", "39"),
        "羊" to arrayListOf("02", "14", "26", "38"),
        "猴" to arrayListOf("01", "13", "25", "37", "49"),
        "鸡" to arrayListOf("12", "24", "36", "48"),
        "狗" to arrayListOf("11", "23", "35", "47"),
        "猪" to arrayListOf("10", "22", "34", "46")
    )
    /**
     * Fixed sign order for the year shift, since a HashMap does not keep its keys in a fixed
     * order.
     */
    val animalKeys= arrayListOf(
        "鼠", "牛", "虎", "兔","龙", "蛇",
        "马", "羊", "猴","鸡", "狗", "猪"
    )

    /**
     * setTxtBg looks numbers up here without a leading zero; the three lists hold 49 numbers in
     * all, and a number found in none of them gets no background.
     */
    val bgRedNums= arrayListOf(
        "1", "2", "7", "8", "12", "13","18", "19", "23", "24",
        "29", "30", "34", "35", "40", "45", "46")
    val bgBlueNums= arrayListOf(
        "3", "4", "9", "10", "14", "15","20", "25", "26", "31",
        "36", "37", "41", "42", "47", "48")
    val bgGreenNums= arrayListOf(
        "5", "6", "11", "16", "17","21", "22", "27", "28", "32",
         "33","38", "39", "43", "44", "49")

    val sixHeNums=ArrayList<String>()

    /**
     * When null, taps still update the selection state but nobody is told.
     */
    var seletionListener:SeletionListener?=null

    /**
     * Selections for every left-menu section: menu id to (item title to selected plays). An entry
     * is added on a section's first pick and removed once the section has none left.
     */
    val hashMap=HashMap<Int,HashMap<String,ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>>()
    /**
     * Cell coordinates of every selected play across all sections, in tap order.
     */
    var positions= ArrayList<Position>()

    init {
        for (i in 0 until 49) {
            // Zero-padded to two digits, so 5 becomes "05".
            val num =String.format("%02d",  i+1)
            sixHeNums.add(num)
        }
        animal.keys.run {
            for (i in 0 until 12) {
                val elementAt = elementAt(i)
            }
        }
    }
    /**
     * Drops the selections of every section, not just the current one, before redrawing.
     */
    fun clear() {
        hashMap.clear()
        positions.clear()
        map.clear()
        notifyDataSetChanged()
    }
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_k3_menu_item
    }

    /**
     * Rebuilds the item's whole view on each bind: earlier rows are removed and a fresh horizontal
     * RecyclerView with its own inner adapter is added for each row of t.data.
     */
    override fun convert(holder: CommonViewHolder, t: K3GameResponce.Menu.MenuItem, position0: Int) {
        holder.setTvText(R.id.item_title, t.getTitle())
        // When the title has no selections yet, this is a new list not held in map; the click
        // handler stores it there only on the first add, and every cell of this item shares the
        // same list.
        val selecItems =
            map[t.title] ?: ArrayList()
        val llItem = holder.getView(R.id.ll_item) as LinearLayout
        llItem.removeAllViews()
        // t.data must be non-null; only the first row is checked for emptiness before all rows are
        // laid out.
        val data = t.data!!
        if (data.size > 0) {
            if (data[0].size > 0) {
                data.forEachIndexed { index, datum ->
                    val recyle = RecyclerView(mContext)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    recyle.layoutParams = params
                    recyle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    // The inner cells read and change the outer adapter's state, and a tap calls
                    // the outer notifyDataSetChanged, which rebuilds these inner lists.
                    val adapter = object : CommonAdapter<K3GameResponce.Menu.MenuItem.MenuItemPlay>(
                        mContext, data[index]) {
                        override fun getLayoutId(viewType: Int): Int {
                            return R.layout.item_k3_menu_item_item
                        }

                        override fun convert(
                            holder2: CommonViewHolder,
                            t2: K3GameResponce.Menu.MenuItem.MenuItemPlay,
                            position1: Int
                        ) {

                            val llDetail =holder2.getView(R.id.item_desc) as LinearLayout
                            val itemTail =holder2.getView(R.id.item_tail) as LinearLayout
                            llDetail.removeAllViews()
                            // A selection's position is recorded by outer item position, row index
                            // and column index; whether it is selected is read from this menu's plays.
                            val p= Position(position0, index, position1)

                            val root = holder2.getView(R.id.item_root) as LinearLayout
                            val rootLps = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Each cell gets an equal share of the width left after the left menu
                            // and one dip; for example, a 1080 px screen, a 270 px menu, 3 px per
                            // dip and 3 cells give (1080 - 270 - 3) / 3 = 269 px.
                            val f = screenWidth(mContext)
                            //全屏 - 左菜单宽度 / 当前recycleview 的 item个数
                            rootLps.width = ((f - mContext.resources.getDimension(R.dimen.left_menu_width) - dip(1)) / datum.size).toInt()
                            root.layoutParams = rootLps
                            holder2.setTvText(R.id.item_odds, ACONST.dealNum(t2.odds!!))

                            if(!TextUtils.isEmpty(t2.name)){
                                val name = t2.name!!
                                // Each underscore-separated piece becomes one view, so a name
                                // "2_5" gives two die images.
                                val split =name.split("_")
                                if (split.isNotEmpty()) {
                                    for (str in split) {
                                        val textView = TextView(mContext)
                                        val mlp = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                        mlp.setMargins(dip(1), 0, dip(1f), 0)
                                        // Dice faces are tested first, so "1" to "6" show as dice
                                        // even though they also lie within 1 to 49.
                                        if(diceNumbers.contains(str)){
                                            textView.setBackgroundResource(dices[str.toInt()-1])
                                            val num =21
                                            mlp.width =dip(num)
                                            mlp.height =dip(num)

                                        }else if (judgeBetween50(str)) {
                                            val num =25
                                            mlp.width =dip(num)
                                            mlp.height =dip(num)
                                            textView.text = str
                                            setTxtBg(textView)
                                            textView.gravity = Gravity.CENTER
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
                                        } else {
                                            val mlp = LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                            mlp.setMargins(dip(1), 0, dip(1f), 0)
                                            mlp.width =dip(25)
                                            mlp.height =dip(25)
                                            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                            textView.text = str
                                            if(selecItems.contains(t2)){
                                                textView.setTextColor(mContext.resources.getColor(R.color.game_text_red2))
                                            }else{
                                                textView.setTextColor(mContext.resources.getColor(R.color.textPrimary))
                                            }
                                            // Matches exactly one digit followed by the tail
                                            // character.
                                            val p = Pattern.compile("^[0-9]尾\$")
                                            val m = p.matcher(str)
                                            if (m.matches()) {
                                                itemTail.visibility = View.VISIBLE
                                                val strHead = str[0]
                                                itemTail.removeAllViews()
                                                // Lists each number from 1 to 49 whose last digit
                                                // equals the label's digit; digit 3 gives 03, 13,
                                                // 23, 33, 43, and digit 0 gives 10, 20, 30, 40.
                                                for (i in 1 until 50) {
                                                    val numEnd = i.toString().endsWith(strHead)
                                                    if (numEnd) {
                                                        val textNum = TextView(mContext)
                                                        textNum.text =String.format("%02d",  i)
                                                        setTxtBg(textNum)
                                                        textNum.layoutParams = mlp
                                                        textNum.gravity = Gravity.CENTER
                                                        textNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                                        itemTail.addView(textNum)
                                                    }
                                                }
                                            } else if (animal.keys.contains(str)) {
                                                val animalIndex =animalKeys.indexOf( str);
                                                // shift the zodiac sign by the years passed since standardYear
                                                var realAnimalIndex =(animalIndex-yearGap) % 12;
                                                // Kotlin's % keeps the sign of the dividend, so a
                                                // negative result is wrapped; the first sign with
                                                // yearGap 3 gives (0 - 3) % 12 = -3, then 9, which
                                                // shows the tenth sign's numbers 12, 24, 36, 48.
                                                if(realAnimalIndex<0){
                                                    realAnimalIndex+=12
                                                }
                                                val realKey = animalKeys[realAnimalIndex]
                                                itemTail.visibility = View.VISIBLE
                                                itemTail.removeAllViews()
                                                val nlist = animal[realKey]
                                                if (nlist != null) {
                                                    for (num in nlist) {
                                                        val textNum = TextView(mContext)
                                                        textNum.text = num
                                                        setTxtBg(textNum)
                                                        textNum.layoutParams = mlp
                                                        textNum.gravity = Gravity.CENTER
                                                        textNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                                        itemTail.addView(textNum)
                                                    }
                                                }

                                            } else {
                                                // item_tail is shared by all pieces of one name, so
                                                // the last text label in the name decides whether it
                                                // shows.
                                                itemTail.visibility = View.GONE
                                            }
                                        }
                                        textView.layoutParams = mlp
                                        llDetail.addView(textView)
                                    }
                                }

                            }
                            // Toggles this play. Unselecting removes it from the title's list,
                            // prunes empty title and section entries and drops its Position.
                            // Selecting appends to both. The listener then receives the shared
                            // positions and hashMap, and the full redraw repaints backgrounds and
                            // text colors.
                            root.click {

                                if (selecItems.contains(t2)) {
                                    selecItems.remove(t2)
                                    if (selecItems.size == 0) {
                                        map.remove(t.title)
                                        if (map.size == 0) {
                                            // map stays the current section's map after this
                                            // removal, so a later selection puts it back.
                                            hashMap.remove(leftMenuSelectedId)
                                        }
                                    }
                                    val size = positions.size
                                    // Only the first equal Position is removed.
                                    for ( i in 0 until size) {
                                        if (positions[i] == p) {
                                            positions.removeAt(i)
                                            break
                                        }
                                    }

                                } else {
                                    positions.add(p)
                                    selecItems.add(t2)
                                    map[t.title] = selecItems
                                    // Putting it again on every add restores the section entry if
                                    // it was removed when the section emptied.
                                    hashMap.put(leftMenuSelectedId, map)
                                }

                                // The same positions and hashMap objects are handed over, not
                                // copies, so later taps change what the listener received.
                                seletionListener?.select(positions,hashMap)
                                notifyDataSetChanged()
                            }

                            // The background reflects the selection state at bind time; after a
                            // tap, the redraw is what updates it.
                            if (selecItems.contains(t2)) {
                                root.setBackgroundResource(R.drawable.k3_bg_play_item_click)
                            } else {
                                root.setBackgroundResource(R.drawable.k3_bg_play_item)
                            }

                        }

                    }
                    recyle.adapter = adapter
                    llItem.addView(recyle)

                }

            }
        }

    }

    /**
     * Linear scan using Position equality, which compares all three coordinates.
     */
    fun judgeInclude(pos: Position): Boolean {
        for (position in positions) {
            if (pos == position) {
                return true
            }
        }
        return false
    }
    /**
     * Switches to another section's selections, or to a new empty map when the section has none;
     * that map enters hashMap only on its first selection.
     */
    fun  changeMenuId( menuID:Int){
        leftMenuSelectedId=menuID
        map=hashMap[leftMenuSelectedId]?: HashMap<String, java.util.ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>()
    }

    /**
     * Called after every tap with the live selection structures.
     */
    interface SeletionListener{
        fun select(positions:ArrayList<Position>,hashMap:HashMap<Int, HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>>)

    }

    /**
     * Identifies a cell by outer item position, row index and index within the row. equals and
     * hashCode use the same three fields, so (1, 2, 3) hashes to (1*31 + 2)*31 + 3 = 1026.
     */
    data class Position(var   itemPosition1:Int=0,var   itemPosition2:Int=0,var   itemPosition3:Int=0){

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Position

            if (itemPosition1 != other.itemPosition1) return false
            if (itemPosition2 != other.itemPosition2) return false
            if (itemPosition3 != other.itemPosition3) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemPosition1
            result = 31 * result + itemPosition2
            result = 31 * result + itemPosition3
            return result
        }

    }


    /**
     * Colors a number ball by its text after removing one leading zero, so "07" is looked up as
     * "7"; text found in none of the lists keeps its current background.
     */
    fun setTxtBg(textView: TextView ){
        var container = textView.text.toString()
        if(container.startsWith("0")){
            container=container.substringAfter("0")
        }
        if(bgRedNums.contains(container)){
            textView.setBackgroundResource(R.mipmap.k3_foorball_red)
        }else if(bgGreenNums.contains(container)){
            textView.setBackgroundResource(R.mipmap.k3_foorball_green)
        }else if(bgBlueNums.contains(container)){
            textView.setBackgroundResource(R.mipmap.k3_foorball_blue)
        }
    }

    /**
     * Accepts strings that parse to 1 through 49, leading zeros included, so "07" passes; anything
     * that fails to parse, such as a zodiac label, lands in the catch and returns false.
     */
    fun judgeBetween50(str: String): Boolean {
        try {
            val intValue = Integer.parseInt(str)
            return intValue >= 1 && intValue <= 49
        } catch (e: Exception) {
        }

        return false
    }

}
