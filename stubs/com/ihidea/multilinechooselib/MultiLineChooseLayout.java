/*
 * Stand-in for the multi-line choose library's MultiLineChooseLayout (com.ihidea.multilinechooselib),
 * which no package registry serves: a layout that places its children left to right and wraps them
 * onto further rows when a row is full, as the tag-cloud stand-in does.
 */
package com.ihidea.multilinechooselib;

import android.content.Context;
import android.util.AttributeSet;

import com.fyales.tagcloud.library.TagCloudLayout;

public class MultiLineChooseLayout extends TagCloudLayout {
    public MultiLineChooseLayout(Context context) {
        super(context);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
