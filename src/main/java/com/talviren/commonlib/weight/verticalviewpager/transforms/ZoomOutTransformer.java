/*
 * Uses the same vertical slide and fade as the default transformer, and also shrinks a page that
 * is moving up out of view, never below 90% of its size.
 */
package com.talviren.commonlib.weight.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            // Scale follows distance but is clamped: position -0.05 gives 0.95, and anything past
            // -0.1, such as -0.5, gives MIN_SCALE 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            alpha = position + 1;
        }

        page.setAlpha(alpha);
        // Runs after the branch, so it replaces any sideways offset set above.
        page.setTranslationX(page.getWidth() * -position);
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);


    }
}
