package com.talviren.commonlib.weight.dialog

fun interface OnDoubleBtnClickListener {
    /** isLeft: the left (cancel) button was pressed, else the right (confirm) one. */
    fun onClick(dialog: DialogCancelConfirm, isLeft: Boolean)
}
