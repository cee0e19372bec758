package com.talviren.ssczlib.module.game.listener

/**
 * Told when a refresh has finished; done() is a finished refresh that has nothing to report.
 */
interface DoneListener {
    fun done(succeed: Boolean)

    fun done() = done(true)
}
