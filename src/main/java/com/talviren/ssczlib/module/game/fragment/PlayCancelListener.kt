/*
 * Answers the recharge prompt's buttons. Either one closes the dialog, and the right one opens the
 * recharge screen from the given context.
 */
package com.talviren.ssczlib.module.game.fragment

import android.content.Context
import android.content.Intent
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnDoubleBtnClickListener
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity
import com.talviren.ssczlib.module.game.activity.GameActivity

/**
 * 确认后跳转充值页面
 */
class PlayCancelListener(private val context: Context, private val fragment: LotteryGameFragment) : OnDoubleBtnClickListener {

    override fun onClick(dialog: DialogCancelConfirm, isLeft: Boolean) {
        // Dismissal happens first, for both buttons.
        dialog.dismiss()
        // Only the right button opens recharge, after calling needRefresh = false on the host
        // GameActivity.
        if (!isLeft) {
            (fragment.activity as GameActivity).needRefresh = false
            context.startActivity(Intent(context, ChongZhiActivity::class.java))
        }
    }
}
