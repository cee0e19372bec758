package com.talviren.ssczlib.module.game.fragment

import android.app.Activity
import android.content.Context

/**
 * Stake and play-image rules of the bet screen.
 */
object MoneyUtils {
    /** Stake used when the stake field is empty. */
    const val DEFAULT_MONEY = "10"

    /**
     * Whether the play "enname,playcode" of category gets a drawn image; each can be switched off
     * through FastConfig under "category:key", all are on by default.
     */
    fun needUploadImage(context: Context, category: String, key: String): Boolean =
            FastConfig.get().getValue("$category:$key", true)

    /** The stake typed in, or DEFAULT_MONEY when nothing (or no screen) is there. */
    fun defaultMoney(activity: Activity?, text: CharSequence?): String =
            if (activity == null || text.isNullOrBlank()) DEFAULT_MONEY else text.toString().trim()
}
