/*
 * Shows a number progress bar and an action button in a dialog whose back-press and outside-touch
 * cancelling both follow one flag. The layout is set in init, so setProgress and setAction can
 * find their views by id on any later call. setAction makes the button visible, sets its label and
 * sets its click listener.
 */
package com.talviren.commonlib.weight.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button

import com.daimajia.numberprogressbar.NumberProgressBar
import com.talviren.commonlib.R
import com.talviren.commonlib.kotlin.show

class NumProgressDialog(context: Context, isCancelable: Boolean = true, theme: Int= R.style.BaseDialogTheme) : Dialog(context, theme) {

    init {
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable)
        setContentView(R.layout.dialog_num_progress)
    }

    fun setProgress(progress:Int){
        findViewById<NumberProgressBar>(R.id.numberProgressBar).apply {
            setProgress(progress)
        }
    }

    fun setAction(actionName:String, listener:View.OnClickListener){
        findViewById<Button>(R.id.btnAction).apply {
            show()
            text=actionName
            setOnClickListener(listener)
        }
    }
}
