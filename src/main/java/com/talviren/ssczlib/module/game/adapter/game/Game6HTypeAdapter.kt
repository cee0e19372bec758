/*
 * Adapter for the play types of one group, showing each type's title and odds and letting a tap
 * pick or drop it through item6hSelectListener. The chosen state is read from the shared map's
 * "@"-separated keys, matching segment 2 to the item and segment 3 to the title. selectItem
 * remembers the last row bound as chosen, so the next tap can redraw it. When any key's segment 6
 * names an option present in that key's list, chosen rows show odds2 instead.
 */
package com.talviren.ssczlib.module.game.adapter.game

import android.content.Context
import android.view.View

import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.module.game.listener.Item6hSelectListener
import com.talviren.ssczlib.module.game.utils.Sconst

import java.util.regex.Matcher
import java.util.regex.Pattern

class Game6HTypeAdapter(
    context: Context,
    val group: GameItemsResponse.GroupsBean,
    private val playItem6HMap: HashMap<String, ArrayList<GameItemsResponse.OptionBean>>
) :
    BaseCommonAdapter<GameItemsResponse.ItemsBean>(context, group.items) {

    override fun layoutId(): Int {
        return R.layout.s_item_game_6h_type
    }

    override fun convert(holder: ViewHolder, t: GameItemsResponse.ItemsBean, position: Int) {
        holder.setText(R.id.item_title, t.title)
        var odds = t.description
        // Descriptions that fail to parse fall back to 0.0, so they, like zero or negative values,
        // take the text path below.
        val num = try {
            odds.toDouble()
        } catch (e: Exception) {
            0.0
        }
        //大于0，说明无需截取，不然会截取
        odds = if (num > 0) {
            Sconst.formatNum(num)
        } else {
            // A description like "1.5,2" becomes two lines, and each number is then passed through
            // Sconst.formatNum.
            getFormat(odds.replace(",", "\n"))
        }
        holder.setText(R.id.item_odds, odds)
        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            //组件中可自由切换
            val size = group.items.size
            // selectItem starts at -1 and may point past a shorter list, so the range check skips
            // those cases; redrawing the old row lets it lose its highlight if the map changed.
            if (selectItem in 0 until size)
                notifyItemChanged(selectItem)
            if (judgeIncludeType(t))
                item6hSelectListener?.selectItem(t, false)
            else
                item6hSelectListener?.selectItem(t, true)
            notifyItemChanged(position)
        })
        if (judgeIncludeType(t)) {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_type_checked)
            holder.setTextColorRes(R.id.item_title, R.color.white)
            holder.setTextColorRes(R.id.item_odds, R.color.white)
            //赔率
            if (judgeSpecial()) {
                holder.setText(R.id.item_odds, Sconst.formatNum(t.odds2.toDouble()))
            }
            // Set during binding, so it reflects the last chosen row that was bound, not
            // necessarily the last one tapped.
            selectItem = position
        } else {
            holder.setBackgroundRes(R.id.item_root, R.drawable.s_bg_game_type)
            holder.setTextColorRes(R.id.item_title, R.color.textPrimary)
            holder.setTextColorRes(R.id.item_odds, R.color.red)
        }
    }

    /**
     * 选择之后的回调
     */
    var item6hSelectListener: Item6hSelectListener? = null

    /**
     * 判断某项是否已经选择
     */
    private fun judgeIncludeType(bean: GameItemsResponse.ItemsBean): Boolean {
        for (key in playItem6HMap.keys) {
            //key以@分隔，第3段为item，第4段为title
            val split = key.split("@")
            if (split.size > 3 && split[2] == bean.item && split[3] == bean.title) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否存在投注内容
     */
    private fun judgeHasType(): Boolean {
        for (key in playItem6HMap.keys) {
            // Substring match on the group title, unlike the exact segment match in
            // judgeIncludeType.
            if (key.contains(group.title)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断组件上的赔率是否需要从返回体去取
     */
    private fun judgeSpecial(): Boolean {
        for (key in playItem6HMap.keys) {
            //key以@分隔，第7段为option
            val split = key.split("@")
            if (split.size > 6) {
                // Not tied to the row being bound, so once any key qualifies, every chosen row
                // shows odds2.
                if (playItem6HMap[key]!!.any { it.option == split[6] }) {
                    return true
                }
            }
        }
        return false
    }

    var selectItem = -1

    /**
     * 获取格式化文本
     */
    private fun getFormat(text: String): String {
        //匹配数字
        val pattern = Pattern.compile("\\d+(\\.\\d+)?")
        val matcher = pattern.matcher(text)
        val sb = StringBuffer()
        while (matcher.find()) {
            val group = matcher.group()
            // quoteReplacement keeps any "$" or "\" in the formatted text from being read as a
            // group reference; the pattern matches only unsigned integers and decimals.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Sconst.formatNum(group.toDouble())))
        }
        matcher.appendTail(sb)
        return sb.toString()
    }
}
