/*
 * Stand-in for the Android-PickerView library's OnOptionsSelectListener (com.bigkoo.pickerview),
 * which no package registry serves: told the index of the option the user chose.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
