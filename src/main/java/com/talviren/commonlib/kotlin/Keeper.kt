/*
 * Wraps an Animator with one ListenerExecutor registered at construction. Each onX call stores a
 * callback in that executor and returns this Keeper so calls can chain, and animator() gives back
 * the wrapped animator.
 */
package com.talviren.commonlib.kotlin

import android.animation.Animator

class Keeper(private val animator: Animator) {

    private val executor: ListenerExecutor = ListenerExecutor()

    init {
        animator.addListener(executor)
    }

    fun onEnd(callback: (animator: Animator) -> Unit): Keeper {
        executor.setEnd(callback)
        return this
    }

    fun onStart(callback: (animator: Animator) -> Unit): Keeper {
        executor.setStart(callback)
        return this
    }

    fun onCancel(callback: (animator: Animator) -> Unit): Keeper {
        executor.setCancel(callback)
        return this
    }

    fun onRepeat(callback: (animator: Animator) -> Unit): Keeper {
        executor.setRepeat(callback)
        return this
    }

    fun animator(): Animator {
        return animator
    }
}
