/*
 * Runnables that RefreshAllDataTask posts to the fragment's handler: each hands one cached part of
 * the bet screen to the fragment on the main thread. A missing cache (null) changes nothing.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.entity.GameResultResponse

class RefreshItemsTask(private val task: RefreshAllDataTask, private val value: GameItemsResponse?) : Runnable {
    override fun run() {
        if (value != null && task.fragment.isAdded) task.fragment.refreshItems(value)
    }
}

class RefreshResultTask(private val task: RefreshAllDataTask, private val value: GameResultResponse?) : Runnable {
    override fun run() {
        // true: a cached result, which never replaces one the server has sent already.
        if (value != null && task.fragment.isAdded) task.fragment.refreshLastResult(value, true)
    }
}

class RefreshMenuTask(private val task: RefreshAllDataTask, private val value: GameCategoryResponse) : Runnable {
    override fun run() {
        if (task.fragment.isAdded) task.fragment.refreshRightMenu(value)
    }
}
