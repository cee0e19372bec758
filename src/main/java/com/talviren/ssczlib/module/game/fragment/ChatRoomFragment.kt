/*
 * Inflates the chat room layout, gives its RecyclerView a vertical LinearLayoutManager once a
 * context is available, sets the notice text and gives the notice view focus.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.kotlin.click
import com.talviren.ssczlib.R
import kotlinx.android.synthetic.main.s_fragment_chat_room.*

class ChatRoomFragment: BaseFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the layout is not measured against a container, and the
        // lint warning about this is suppressed.
        return inflater.inflate(R.layout.s_fragment_chat_room, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context
        context?.let {
            chatRecyclerView.layoutManager = LinearLayoutManager(it)
        }
        tvNotice.text = "测试四十是十四回的说法开奖动画房间卡萨都会放是"
        dealNotice()

        // 发送消息
        tvSend.click {

        }
        // 切换聊天室
        tvName.click {

        }
        // 清屏
        tvClear.click {

        }
    }

    // Makes the notice view focusable in touch mode as well and then asks for focus, because
    // requestFocus only succeeds on a focusable view.
    private fun dealNotice() {
        tvNotice.isFocusable = true
        tvNotice.isFocusableInTouchMode = true
        tvNotice.requestFocus()
    }
}
