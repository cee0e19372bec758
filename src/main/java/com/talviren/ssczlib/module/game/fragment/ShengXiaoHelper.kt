package com.talviren.ssczlib.module.game.fragment

/**
 * Zodiac (生肖) plays of the hk games.
 */
object ShengXiaoHelper {
    const val CHUAN = "sxchuan"
    const val ZAN = "sxzan"

    /** The zodiac names of a play joined for its image, or the play code when none are given. */
    fun imgNameList(info: List<String>?, type: String): String =
            if (info.isNullOrEmpty()) type else info.joinToString(",")
}
