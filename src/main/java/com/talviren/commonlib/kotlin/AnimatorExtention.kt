/*
 * Extension functions that group Animators to play together and attach lifecycle callbacks through
 * a Keeper, whose methods return that same Keeper so chained callbacks share one listener.
 */
package com.talviren.commonlib.kotlin

import android.animation.Animator
import android.animation.AnimatorSet

fun AnimatorSet.playWith(vararg items: Animator): AnimatorSet {
    this.playTogether(items.toMutableList())
    return this
}

fun Animator.playWith(animator: Animator): Animator {
    // A set on either side absorbs the other animator and is returned; a new set is made only when
    // neither is one.
    if (animator is AnimatorSet) return animator.playWith(this)
    if (this is AnimatorSet) return this.playWith(animator)
    return AnimatorSet().playWith(this, animator)
}

fun Animator.onEnd(callback: (Animator) -> Unit): Keeper {
    return Keeper(this).onEnd(callback)
}

fun Animator.onStart(callback: (Animator) -> Unit): Keeper {
    return Keeper(this).onStart(callback)
}

fun Animator.onCancel(callback: (Animator) -> Unit): Keeper {
    return Keeper(this).onCancel(callback)
}

fun Animator.onRepeat(callback: (Animator) -> Unit): Keeper {
    return Keeper(this).onRepeat(callback)
}
