/*
 * Binds each network line entry to a list row, showing its name and a ping status picked from the
 * entry's flags and measured delay. convert checks the cases in a fixed order: error first, then
 * no ping needed, then a positive ping result, and otherwise a pending state with a spinner. A
 * positive ping is shown as text in milliseconds and is also given a colored icon by delay band.
 */
package com.talviren.ttzclib.module.chessgames.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.talviren.commonlib.kotlin.hide
import com.talviren.commonlib.kotlin.show
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.http.Link

class ChangeNetEnvAdapter(context: Context, dataList: List<Link>) : CommonAdapter<Link>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_change_net_link
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommonViewHolder, t: Link, position: Int) {
        holder.setTvText(R.id.tvLineName, t.name)
        val tvNetState = holder.getView(R.id.tvNetState) as TextView
        val ivNetState = holder.getView(R.id.ivNetState) as ImageView
        val progressBar = holder.getView(R.id.progressBar) as ProgressBar
        // Order matters here: an entry with isOnError set hides all three views, even when
        // isNeedPing is false or ping is positive.
        when {
            t.isOnError -> {    //ping 失败
                progressBar hide true
                tvNetState hide true
                ivNetState hide true
            }
            !t.isNeedPing -> {  //不需要ping
                progressBar hide true
                tvNetState hide true
                ivNetState.show()
                ivNetState.setBackgroundResource(R.drawable.change_net_state_greed)
            }
            // A ping of zero or less, with no error and a ping needed, falls through to the
            // spinner branch.
            t.ping > 0 -> { //正常ping
                progressBar hide true
                tvNetState.show()
                ivNetState.show()
                tvNetState.text = "${t.ping} 毫秒"
                //按延迟显示不同的颜色：绿色、黄色、红色
                when (t.ping) {
                    in 0..100 -> {   //绿色
                        ivNetState.setBackgroundResource(R.drawable.change_net_state_greed)
                    }
                    in 100..200 -> { //黄色
                        ivNetState.setBackgroundResource(R.drawable.change_net_state_yellow)
                    }
                    else -> {   //红色
                        ivNetState.setBackgroundResource(R.drawable.change_net_state_red)
                    }
                }
            }
            else -> {
                progressBar.show()
                tvNetState hide true
                ivNetState hide true
            }
        }

    }
}
