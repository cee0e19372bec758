/*
 * Subclasses Handler only to keep a Context; message handling is inherited unchanged.
 */
package com.talviren.ttzc.shop.homepage;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	Context context;

	public CycleViewPagerHandler(Context context) {
		this.context=context;
	}
}
