package com.talviren.commonlib.kotlin

import android.support.v4.app.Fragment
import android.view.View

/**
 * The support library's Fragment (28.0.0) has no requireView(); the dialogs call it as later Fragment
 * versions declare it: the view from onCreateView, or an error before it exists.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
