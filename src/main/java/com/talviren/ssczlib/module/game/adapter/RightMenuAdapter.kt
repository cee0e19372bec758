/*
 * Lists game categories as rows, each showing its title and a two-column grid of that category's
 * games built by a nested adapter. Choosing a game reports the game and its enclosing category to
 * chooseListener. Row backgrounds alternate between white and light gray.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameCategoryResponse

import java.util.ArrayList

class RightMenuAdapter(context: Context, arrayList: ArrayList<GameCategoryResponse.CategoryBean>) :
        CommonAdapter<GameCategoryResponse.CategoryBean>(context, arrayList) {

    var chooseListener: ChooseListener? = null

    override fun layoutId(): Int {
        return R.layout.s_item_game_menu
    }

    override fun convert(holder: ViewHolder, t: GameCategoryResponse.CategoryBean, position: Int) {
        holder.setText(R.id.item_title, t.title)
        val recycle: RecyclerView = holder.getView(R.id.item_recyclerView)
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row always shows the games of the category now bound to it.
        recycle.layoutManager = GridLayoutManager(mContext, 2)


        val root = holder.getView<View>(R.id.item_root)
        // Even positions are white and odd positions light gray, so row 0 is white and row 1 is
        // gray.
        if (position % 2 == 0) {
            root.setBackgroundColor(mContext.getColorByRes(R.color.white))
        } else {
            root.setBackgroundColor(Color.parseColor("#F7F7F7"))
        }

        val adapter = object : CommonAdapter<GameCategoryResponse.CategoryBean.GamesBean>(mContext, t.games) {
            override fun layoutId(): Int {
                return R.layout.s_item_game_menu_text
            }

            override fun convert(holder: ViewHolder, tt: GameCategoryResponse.CategoryBean.GamesBean, position: Int) {
                holder.setText(R.id.item_name_text, tt.name)
                holder.setOnClickListener(R.id.item_name_text, View.OnClickListener {
                    // t is the outer row's category, so the game is paired with the category whose
                    // grid holds it. These taps are not debounced.
                    chooseListener?.choose(tt, t.category)
                })
            }

        }
        recycle.adapter = adapter
    }

    interface ChooseListener {
        fun choose(bean: GameCategoryResponse.CategoryBean.GamesBean, category: String)
    }
}
