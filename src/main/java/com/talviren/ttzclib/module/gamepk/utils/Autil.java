/*
 * Converts dp to pixels by screen density, adding 0.5 to round: 3 dp at density 1.5 gives 5.
 */
package com.talviren.ttzclib.module.gamepk.utils;

import android.content.Context;

public class Autil {

    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
