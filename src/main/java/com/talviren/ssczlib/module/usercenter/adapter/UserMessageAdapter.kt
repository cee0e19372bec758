/*
 * Renders the user's message list: each MsgListBean row, built from s_item_user_message, shows its
 * title, content and rt exactly as received, with the time left unshortened, unlike the
 * game-record rows.
 */
package com.talviren.ssczlib.module.usercenter.adapter

import android.content.Context

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.UserCenterMegResp

class UserMessageAdapter(context: Context, dataList: List<UserCenterMegResp.MsgListBean>) :
        CommonAdapter<UserCenterMegResp.MsgListBean>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.s_item_user_message
    }

    override fun convert(holder: CommonViewHolder, t: UserCenterMegResp.MsgListBean, position: Int) {
        holder.setTvText(R.id.tvTitle, t.title)
        holder.setTvText(R.id.tvContent, t.content)
        holder.setTvText(R.id.tvTime, t.rt)
    }
}
