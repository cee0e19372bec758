/*
 * Lets Kotlin code give an Animator a plain lambda per event. Each setter stores one callback in
 * its own nullable field. The matching onAnimation method invokes that callback with the animator,
 * or does nothing while the field is null. Setting a callback again replaces the earlier one.
 */
package com.talviren.commonlib.kotlin

import android.animation.Animator

/** An AnimatorListener whose callbacks are set one by one; unset ones do nothing. */
class ListenerExecutor : Animator.AnimatorListener {

    private var end: ((Animator) -> Unit)? = null
    private var start: ((Animator) -> Unit)? = null
    private var cancel: ((Animator) -> Unit)? = null
    private var repeat: ((Animator) -> Unit)? = null

    fun setEnd(callback: (Animator) -> Unit) { end = callback }
    fun setStart(callback: (Animator) -> Unit) { start = callback }
    fun setCancel(callback: (Animator) -> Unit) { cancel = callback }
    fun setRepeat(callback: (Animator) -> Unit) { repeat = callback }

    override fun onAnimationEnd(animation: Animator) { end?.invoke(animation) }
    override fun onAnimationStart(animation: Animator) { start?.invoke(animation) }
    override fun onAnimationCancel(animation: Animator) { cancel?.invoke(animation) }
    override fun onAnimationRepeat(animation: Animator) { repeat?.invoke(animation) }
}
