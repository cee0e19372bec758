package com.talviren.ssczlib.module.game.fragment

import android.content.Context
import com.talviren.commonlib.base.CommonLib
import com.talviren.ssczlib.module.game.utils.Sconst

/**
 * Games as the game menu lists them (server answer or bundled copy).
 */
object LotteryGame {
    /** Category of the 六合彩 games. */
    const val LHC = Sconst.category_6h

    /** game code → its category. */
    val mapGameToGameType: Map<String, String>
        get() = Sconst.getGameMenuCache(CommonLib.context.applicationContext).categories.orEmpty()
                .flatMap { c -> c.games.orEmpty().map { it.game to c.category } }.toMap()

    /** The parts of a play's image path: its kind, then its play code. */
    fun getCodeParams(enname: String, playcode: String): List<String> = listOf(enname, playcode)

    /** The shown name of game, or the code itself when the menu does not list it. */
    fun getName(context: Context, game: String): String =
            Sconst.getGameMenuCache(context).categories.orEmpty().flatMap { it.games.orEmpty() }
                    .firstOrNull { it.game == game }?.name ?: game
}
