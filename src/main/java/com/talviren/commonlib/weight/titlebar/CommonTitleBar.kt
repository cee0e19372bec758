/*
 * Inflates its layout into itself and reads the title and right-button text from XML attributes.
 * At each tap it finds the host Activity by walking the context chain rather than holding on to
 * it.
 */
package com.talviren.commonlib.weight.titlebar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talviren.commonlib.R
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.kotlin.click

/**
 * Title bar: a back button (the hosting BaseActivity's titleLeftBtnClick, else finish), the title, and a right button
 * (shown when app:ctbRightText is set) that calls the hosting BaseActivity's titleRightBtnClick.
 */
class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val tvTitle: TextView
    private val tvRight: TextView

    init {
        // attachToRoot true adds the layout's views to this bar, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.c_title_bar, this, true)
        tvTitle = findViewById(R.id.ctbTitleText)
        tvRight = findViewById(R.id.ctbRightBtn)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        tvTitle.text = a.getString(R.styleable.CommonTitleBar_ctbTitle)
        a.getString(R.styleable.CommonTitleBar_ctbRightText)?.let {
            tvRight.text = it
            tvRight.visibility = View.VISIBLE
        }
        // Returns the typed array to the system for reuse; it must not be read after this.
        a.recycle()
        findViewById<View>(R.id.ctbBackBtn).click {
            val host = activity()
            if (host is BaseActivity) host.titleLeftBtnClick(it) else host?.finish()
        }
        tvRight.click { (activity() as? BaseActivity)?.titleRightBtnClick(it) }
    }

    fun setTitleText(title: String?) {
        tvTitle.text = title
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; with none under the context it
     * gives null, and the back tap then does nothing.
     */
    private fun activity(): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
