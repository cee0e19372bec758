/*
 * Full-screen viewer for one image. start passes an image URL; init makes a tap outside the
 * zoomable image close the screen, then loads the URL through GlideUtils without a placeholder.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.Context
import android.content.Intent
import com.talviren.ssczlib.R
import com.talviren.ssczlib.module.chongzhi.customview.ZoomImageView
import com.talviren.ssczlib.utils.glide.GlideUtils
import kotlinx.android.synthetic.main.s_activity_show_big_img.*

class ShowBigImgActivity : CZBaseActivity() {

    companion object {
        fun start(context: Context,img:String){
            val intent = Intent(context,ShowBigImgActivity::class.java)
            intent.putExtra("img",img)
            context.startActivity(intent)
        }
    }
    override fun layoutId(): Int = R.layout.s_activity_show_big_img

    override fun init() {
        val imgUrl = intent.getStringExtra("img")
        iv_recharge_show_bigimg.setOnClickOutListner(object : ZoomImageView.ClickOutListner{
            override fun clickOut() {
                finish()
            }
        })
        GlideUtils.setBigImageNoPlaceholder(this,imgUrl,iv_recharge_show_bigimg)
    }
}
