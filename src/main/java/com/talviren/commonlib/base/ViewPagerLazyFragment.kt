package com.talviren.commonlib.base

import android.os.Bundle
import android.view.View

/**
 * A ViewPager page that does its setup in onFirstUserVisible(), called once, when its view exists
 * and the page is first shown to the user.
 */
abstract class ViewPagerLazyFragment : BaseFragment() {

    private var viewCreated = false
    private var firstVisibleDone = false

    abstract fun onFirstUserVisible()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        dispatchFirstVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchFirstVisible()
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    private fun dispatchFirstVisible() {
        if (viewCreated && userVisibleHint && !firstVisibleDone) {
            firstVisibleDone = true
            onFirstUserVisible()
        }
    }
}
