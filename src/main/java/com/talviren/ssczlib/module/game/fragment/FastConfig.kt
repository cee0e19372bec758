/*
 * One lazily created instance reads boolean switches from a private preferences file; getValue
 * returns default for a key never stored.
 */
package com.talviren.ssczlib.module.game.fragment

import android.content.Context
import com.talviren.commonlib.base.CommonLib

/**
 * Switches of the play images, kept in the app's preferences.
 */
class FastConfig private constructor() {

    /**
     * The application context keeps the instance from holding on to an activity.
     */
    private val sp = CommonLib.context.applicationContext.getSharedPreferences("sscz_fast_config", Context.MODE_PRIVATE)

    fun getValue(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    companion object {
        private val instance by lazy { FastConfig() }

        fun get() = instance
    }
}
