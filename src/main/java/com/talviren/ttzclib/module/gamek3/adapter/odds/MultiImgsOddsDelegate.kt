/*
 * Renders one list row for a single play whose name is either a digit followed by 尾 or one of
 * twelve animal keys, filling a row of TextViews with two-character number strings and colouring
 * each by membership in the red, green or blue lists of ACONST. At construction it works out the
 * current lunar year from a table of new-year dates and stores its distance from a fixed base
 * year; convert uses that distance to rotate which animal's number list a name shows. Selection
 * state is read through judgeInclude against playItemMaps and titleKey, and taps are reported to
 * selectListener, which may be null.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talviren.commonlib.kotlin.log
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class MultiImgsOddsDelegate
(
        val titleKey: String,
        val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>
) : MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>> {

    var selectListener: SingleSelectListener? = null
    val standardYear: Int = 2016
    // Twelve keys map to fixed number lists; only one list has five entries, the rest have four,
    // and convert uses that size to decide whether the fifth image is shown.
    val animal: HashMap<String, ArrayList<String>> = hashMapOf(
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
    // Order matters: convert rotates by position in this list, so it must stay in step with the
    // keys of animal.
    val animalKeys = arrayListOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    var yearGap: Int = 0
    // Values are yyyyMMdd integers, so they compare directly with the formatted current date in
    // init.
    val nlNewYearMap = HashMap<Int, Int>()
            .apply {
                put(2019, 20190205)
                put(2020, 20200125)
                put(2021, 20210212)
                put(2022, 20220201)
                put(2023, 20230122)
                put(2024, 20240201)
                put(2025, 20250129)
                put(2026, 20260217)
                put(2027, 20270206)
                put(2028, 20280126)
                put(2029, 20290213)
                put(2030, 20300203)
            }
    // Declared before init because property initializers and init run top to bottom, and init
    // formats the date with it.
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    // Must be in ascending order: init stops at the first entry whose date is still ahead.
    val nlNewYearKey = ArrayList<Int>()
            .apply {
                clear()
                add(2019)
                add(2020)
                add(2021)
                add(2022)
                add(2023)
                add(2024)
                add(2025)
                add(2026)
                add(2027)
                add(2028)
                add(2029)
                add(2030)
            }

    // Example: on 20250301 the dates for 2019 to 2025 are already past, 20260217 is not, so
    // thisYear is 2025 and yearGap is 9; after 20300203 no entry matches and thisYear stays 2018,
    // giving a gap of 2.
    init {
        var thisYear = 2018

        val now = Date()

        val s = sdf.format(now)

        var format = s.toInt()

        // The current lunar year is the one before the first new-year date still ahead
        for (year in nlNewYearKey) {
            // The non-null assertion holds only while every year in nlNewYearKey also has a key in
            // nlNewYearMap.
            if (format < nlNewYearMap[year]!!) {
                thisYear = year - 1
                break
            }
        }
        log("========= format ${format}    thisYear ${thisYear}")

        yearGap = thisYear - standardYear
    }


    override fun judgeInclude(
            item: K3GameResponce.Menu.MenuItem.MenuItemPlay,
            playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>,
            titleKey: String
    ): Boolean {
        return super.judgeInclude(item, playItemMaps, titleKey)
    }

    override fun judgePlayLegal(
            item: K3GameResponce.Menu.MenuItem.MenuItemPlay,
            playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>,
            titleKey: String,
            limitNum: Int,
            toastStr: String
    ): Boolean {
        return super.judgePlayLegal(item, playItemMaps, titleKey, limitNum, toastStr)
    }

    override fun judgePlayLegalSameNum(
            item: K3GameResponce.Menu.MenuItem.MenuItemPlay,
            playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>
    ): Boolean {
        return super.judgePlayLegalSameNum(item, playItemMaps)
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_odds_dele_multi_imgs
    }

    // Only single-play rows qualify; any list with more or fewer items is left to other delegates.
    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {
        return if (item.size == 1) {
            item[0].name.matches("[0-9]尾".toRegex()) || animalKeys.contains(item[0].name)
        } else {
            false
        }
    }

    override fun convert(
            holder: ViewHolder,
            t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>,
            position: Int
    ) {
        // Only the first play is used; isForViewType ensures there is exactly one.
        val name = t[0].name
        val llImgs: LinearLayout = holder.getView(R.id.item_ll_imgs)
        // 赔率
        holder.setText(R.id.item_txt_name, t[0].name)
                .setText(R.id.item_txt_odds, ACONST.dealNum(t[0].odds))


        // 图片
        if (name.matches("[0-9]尾".toRegex())) {
            // The tail digit becomes the second character of every text, so child i reads i
            // followed by the tail, e.g. "3尾" gives 03, 13, 23 and so on.
            val tail = name.substring(0, 1)
            holder.setVisible(R.id.item_img_5, true)
            var start = 0
            // For "0尾" child 0 would read 00, so the loop starts at 1 and the first image is
            // hidden; the regex allows one digit only, so this matches just "0尾".
            if (name.contains("0")) {
                holder.setVisible(R.id.item_img_1, false)
                start = 1
            } else {
                holder.setVisible(R.id.item_img_1, true)
            }
            for (i in start until llImgs.getChildCount()) {
                val textView = llImgs.getChildAt(i) as TextView
                textView.text = "${i}${tail}"
                setTxtBg(textView)
            }

        } else {

            holder.setVisible(R.id.item_img_1, true)
            // Shift the zodiac by the years passed since the standard year
            var index = animalKeys.indexOf(name)
            // Example with yearGap 9: index 2 gives diff -7, and (-7 % 12 + 12) % 12 is 5, so
            // animalKeys[5] is shown; index 11 gives diff 2 with no wrap. Kotlin's % keeps the
            // sign of the left operand, hence the added 12.
            val diff =  index - yearGap
            if(diff < 0){
                index = (diff % 12 + 12) % 12
            }else{
                index = diff
            }
            val realKey = animalKeys[index]
            animal[realKey]?.let {
                if (it.size == 4) {
                    holder.setVisible(R.id.item_img_5, false)
                } else {
                    holder.setVisible(R.id.item_img_5, true)
                }
                // Writes one child per number, so the layout needs at least as many children as
                // the longest list, which is five.
                for ((index, item) in it.withIndex()) {
                    val textView = llImgs.getChildAt(index) as TextView
                    textView.text = item
                    setTxtBg(textView)

                }
            }
        }

        // 背景
        if (judgeInclude(t[0], playItemMaps, titleKey)) {
            holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item_click)
            holder.setTextColorRes(R.id.item_txt_name, R.color.game_text_red2)
        } else {
            holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item)
            holder.setTextColorRes(R.id.item_txt_name, R.color.textPrimary)
        }
        holder.setOnClickListener(R.id.item_play_0111, object : View.OnClickListener {
            override fun onClick(it: View) {
                // Membership is checked again on every tap, so the toggle follows the current map;
                // the view is restyled before the listener is told the new state.
                if (judgeInclude(t[0], playItemMaps, titleKey)) {
                    // 选后后点击
                    holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item)
                    holder.setTextColorRes(R.id.item_txt_name, R.color.textPrimary)
                    selectListener?.select(t[0], false)
                } else {
                    holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item_click)
                    holder.setTextColorRes(R.id.item_txt_name, R.color.game_text_red2)
                    selectListener?.select(t[0], true)
                }
            }
        })

    }

    // Colours by the text just set; text found in none of the three lists keeps whatever
    // background the view already had.
    fun setTxtBg(textView: TextView) {
        val name1 = textView.text.toString()
        if (ACONST.bgRedNums.contains(name1)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_red)
        } else if (ACONST.bgGreenNums.contains(name1)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_green)
        } else if (ACONST.bgBlueNums.contains(name1)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_blue)
        }
    }
}
