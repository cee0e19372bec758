/*
 * Base for the recharge screens. onCreate checks connectivity first; when offline it shows a toast
 * and closes before any layout exists. Otherwise it sets the subclass layout, makes the back icon
 * call finish, and only then calls init, so subclasses can rely on their views inside init. finish
 * hides the soft keyboard before closing.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.NetworkUtils
import com.talviren.ssczlib.R

abstract class CZBaseActivity : BaseActivity() {

    abstract fun init()

    abstract fun layoutId():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!NetworkUtils.isConnected()){
            toast("当前网络不可用，请检查网络情况")
            finish()
            return
        }
        setContentView(layoutId())
        findViewById<ImageView>(R.id.ivBack007)?.setOnClickListener {
            finish()
        }
        init()
    }

    fun mSetTitle(titleStr:String){
        findViewById<TextView>(R.id.tvTitle007)?.text = titleStr
    }


    override fun finish() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when a focused view exists and still has a window token.
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(currentFocus!!
                    .windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        super.finish()
    }
}
