package com.talviren.ttzc.shop.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The cart's goods list: a ListView as tall as all its rows, so every row shows inside the scrolling cart.
 */
public class CartGoodListView extends ListView {

    public CartGoodListView(Context context) {
        super(context);
    }

    public CartGoodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
