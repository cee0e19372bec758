/*
 * Supplies ShopTabsActivity with three tab titles and three fragments, paired by index, so the
 * first title heads GiftBalanseFragment01, the second the second fragment, and so on.
 */
package com.talviren.ttzc.shop.finance;

import android.support.v4.app.Fragment;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.ShopTabsActivity;

/**
 * The gift-balance screen: its three lists as numbered tabs.
 */
public class GiftBalanseActivity extends ShopTabsActivity {

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.shop_tab_one, R.string.shop_tab_two, R.string.shop_tab_three};
    }

    @Override
    protected Fragment[] tabFragments() {
        // Returns new fragments on each call. The array must stay as long as tabTitles, since the
        // pager indexes both arrays by the same position.
        return new Fragment[]{new GiftBalanseFragment01(), new GiftBalanseFragment02(), new GiftBalanseFragment03()};
    }
}
