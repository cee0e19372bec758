/*
 * Makes a vertical, fading page transition: opacity falls linearly to zero one page away on either
 * side.
 */
package com.talviren.commonlib.weight.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }

        page.setAlpha(alpha);
        // Cancels the sideways offset and shifts vertically instead; at position 0.5 the page
        // moves half a width left and half a height down.
        page.setTranslationX(page.getWidth() * -position);
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);
    }
}
