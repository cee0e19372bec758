/*
 * Shows poker games as tiles with a server-hosted icon and a name. When a tile is tapped, the
 * game's id is converted to a string and handed to listener; the adapter does not navigate itself.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.PokerGameResponse
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.glide.GlideUtils

import java.util.ArrayList

class PokerGameAdapter(val context: Context, datas: ArrayList<PokerGameResponse.PokerBean>) :
    CommonAdapter<PokerGameResponse.PokerBean>(context, datas) {

    /**
     * Shared by all tiles. A tap counts only if at least Sconst.CLICK_GAP ms have passed since the
     * previous tap, whether or not that tap was ignored.
     */
    private var lastClick = 0L

    var listener: ChooseListener? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_poker_game
    }

    override fun convert(holder: CommonViewHolder, t: PokerGameResponse.PokerBean, position: Int) {
        // The entry's icon path is appended to the server base URL.
        val url = SszConstantUtils.SSZ_SERVER_URL + t.icon
        val imageView = holder.getView(R.id.item_iv)
        setImg(url, imageView as ImageView)
        holder.setTvText(R.id.item_tv, t.name)
        holder.getView(R.id.item_root).setOnClickListener(View.OnClickListener {
            val curr = System.currentTimeMillis()
            if (curr - lastClick >= Sconst.CLICK_GAP) {
                // If no listener is set, the tap is dropped, but it still resets lastClick.
                listener?.click(t.game.toString())
            }
            lastClick = curr
        })
    }

    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(context, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }

    interface ChooseListener {
        fun click(id: String)
    }
}
