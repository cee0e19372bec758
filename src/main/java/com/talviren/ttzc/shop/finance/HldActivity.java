package com.talviren.ttzc.shop.finance;

import android.support.v4.app.Fragment;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.ShopTabsActivity;

/**
 * The hld screen: its three lists as tabs. They are bound like the coupon lists, so they carry the
 * same three state titles.
 */
public class HldActivity extends ShopTabsActivity {

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.shop_tab_not_used, R.string.shop_tab_already_used, R.string.shop_tab_expired};
    }

    @Override
    protected Fragment[] tabFragments() {
        return new Fragment[]{new HldFragment01(), new HldFragment02(), new HldFragment03()};
    }
}
