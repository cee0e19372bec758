/*
 * Opens the shop on three tabs, find, cart and me, by giving ShopTabsActivity titles and fragments
 * paired by index.
 */
package com.talviren.ttzc.shop.main;

import android.support.v4.app.Fragment;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.find.FindFragment;
import com.talviren.ttzc.shop.me.MeFragment;
import com.talviren.ttzc.shop.shopcart.CartFragment;

/**
 * The shop's start: the find, cart and me tabs.
 */
public class MainActivity extends ShopTabsActivity {

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.shop_tab_find, R.string.shop_tab_cart, R.string.shop_tab_me};
    }

    @Override
    protected Fragment[] tabFragments() {
        // The order must match tabTitles, since the pager pairs each title with the fragment at
        // the same position.
        return new Fragment[]{new FindFragment(), new CartFragment(), new MeFragment()};
    }
}
