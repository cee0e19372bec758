/*
 * Handles a choice in the fragment's date picker. If the index lies within the current date list,
 * that date becomes both label and filter, and the history list is refreshed.
 */
package com.talviren.ssczlib.module.homepage.fragment

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener

import kotlinx.android.synthetic.main.s_fragment_lattery_history.*

internal class TimePickerOptionsListener(private val fragment: LotteryHistoryFragment) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        fragment.run {
            if (mTimeList != null && options1 >= 0 && options1 < mTimeList!!.size) {
                setRightTv(mTimeList!![options1])
                crvContent.setRefreshing(true)
            }
        }
    }
}
