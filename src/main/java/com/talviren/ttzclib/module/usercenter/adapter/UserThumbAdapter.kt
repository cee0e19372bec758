package com.talviren.ttzclib.module.usercenter.adapter

import android.content.Context
import android.widget.ImageView

import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.utils.glide.GlideUtils

/**
 * Cells of the avatar grid, one image URL each.
 */
class UserThumbAdapter(context: Context, dataList: List<String>) : CommonAdapter<String>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_user_thumb
    }

    override fun convert(holder: CommonViewHolder, t: String, position: Int) {
        GlideUtils.setImage(mContext, t, holder.getView<ImageView>(R.id.ivThumb), R.drawable.uc_head_small, R.drawable.uc_head_small)
    }
}
