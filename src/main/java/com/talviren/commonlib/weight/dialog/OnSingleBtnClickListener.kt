/*
 * Callback of DialogCancelConfirm's single button; as a fun interface it accepts lambdas.
 */
package com.talviren.commonlib.weight.dialog

fun interface OnSingleBtnClickListener {
    fun onClick(dialog: DialogCancelConfirm)
}
