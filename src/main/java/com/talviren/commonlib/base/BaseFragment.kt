package com.talviren.commonlib.base

import android.view.View
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the apps' fragments: RxLifecycle's bindUntilEvent, and disposables kept until destroy.
 */
open class BaseFragment : RxFragment() {

    private val managed = CompositeDisposable()

    /** The fragment's view; throws when it has none (before onCreateView or after onDestroyView). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun addToManaged(d: Disposable) {
        managed.add(d)
    }

    override fun onDestroy() {
        managed.clear()
        super.onDestroy()
    }
}
