/*
 * Background tasks of HomeFragment: each keeps a fresh server answer under its HOME_* key, so the
 * next start draws it before the network answers (Sconst.getHome*Cache reads these keys).
 */
package com.talviren.ssczlib.module.game.fragment

import android.app.Activity
import com.google.gson.Gson
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ssczlib.entity.HomeGameResponse
import com.talviren.ssczlib.entity.HomeNoticeResponse
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.entity.HomeRankResponse
import com.talviren.ssczlib.entity.HomeSlideResponse
import com.talviren.ssczlib.module.game.utils.Sconst

private fun saveHomeCache(activity: Activity?, key: String, value: Any) {
    // A fragment already detached has no activity; the answer is then not kept.
    activity?.let { CacheUtils.setCache(it.applicationContext, key, Gson().toJson(value)) }
}

fun slideThreadTask(activity: Activity?, value: HomeSlideResponse) = saveHomeCache(activity, Sconst.HOME_SLIDE, value)

/** The games are kept as a plain list, the form getHomeGameCache reads back. */
fun gameThreadTask(activity: Activity?, list: List<HomeGameResponse.GamesBean>) = saveHomeCache(activity, Sconst.HOME_GAME, list)

fun noticeThreadTask(activity: Activity?, value: HomeNoticeResponse) = saveHomeCache(activity, Sconst.HOME_NOTICE, value)

fun pokerThreadTask(activity: Activity?, value: HomePokerResponse) = saveHomeCache(activity, Sconst.HOME_POKER, value)

fun rankThreadTask(activity: Activity?, value: HomeRankResponse) = saveHomeCache(activity, Sconst.HOME_RANK, value)
