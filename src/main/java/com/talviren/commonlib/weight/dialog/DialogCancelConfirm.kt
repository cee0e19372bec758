/*
 * The Builder collects texts and listeners. build() then inflates the layout and keeps either the
 * single button or the left/right pair, hiding the rest. The settings meant for the other mode are
 * ignored.
 */
package com.talviren.commonlib.weight.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talviren.commonlib.R

/**
 * A plain dialog (callers may set their own content), or, built by Builder, a message with either
 * one button or a left/right pair. A button closes the dialog, then its listener is told.
 */
class DialogCancelConfirm(context: Context) : Dialog(context, R.style.BaseDialogTheme) {

    /**
     * context may be null here, but build() throws NullPointerException if it is.
     */
    class Builder(private val context: Context?) {
        private var message: String? = null
        private var singleBtnText: String? = null
        private var singleListener: OnSingleBtnClickListener? = null
        private var leftText: String? = null
        private var rightText: String? = null
        private var doubleListener: OnDoubleBtnClickListener? = null

        /**
         * Each setter returns the Builder, for chaining.
         */
        fun setMessage(message: String?) = apply { this.message = message }
        fun setSingleBtnText(text: String) = apply { singleBtnText = text }
        fun setSingClick(listener: OnSingleBtnClickListener) = apply { singleListener = listener }
        fun setBtnText(left: String, right: String) = apply { leftText = left; rightText = right }
        fun setDoubleBtnClickListener(listener: OnDoubleBtnClickListener) = apply { doubleListener = listener }

        /** One button when a single text or listener was set, else two. */
        fun build(): DialogCancelConfirm {
            val dialog = DialogCancelConfirm(context!!)
            dialog.setContentView(R.layout.c_dialog_cancel_confirm)
            dialog.findViewById<TextView>(R.id.dccMessage).text = message
            val single = dialog.findViewById<Button>(R.id.dccSingle)
            val left = dialog.findViewById<Button>(R.id.dccLeft)
            val right = dialog.findViewById<Button>(R.id.dccRight)
            // Single mode wins: once a single text or listener is set, the left/right texts and
            // the double listener are not used.
            if (singleBtnText != null || singleListener != null) {
                left.visibility = View.GONE
                right.visibility = View.GONE
                // A text that is not set keeps the one the layout gives.
                singleBtnText?.let { single.text = it }
                // The dialog closes before the listener runs; without a listener the button only
                // closes it.
                single.setOnClickListener { dialog.dismiss(); singleListener?.onClick(dialog) }
            } else {
                single.visibility = View.GONE
                leftText?.let { left.text = it }
                rightText?.let { right.text = it }
                // Left reports true, right false.
                left.setOnClickListener { dialog.dismiss(); doubleListener?.onClick(dialog, true) }
                right.setOnClickListener { dialog.dismiss(); doubleListener?.onClick(dialog, false) }
            }
            return dialog
        }
    }
}
