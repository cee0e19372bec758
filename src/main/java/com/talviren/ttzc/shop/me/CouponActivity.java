package com.talviren.ttzc.shop.me;

import android.support.v4.app.Fragment;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.ShopTabsActivity;

/**
 * The coupon screen: the three coupon lists as tabs, titled by the states CouponNum counts.
 */
public class CouponActivity extends ShopTabsActivity {

    @Override
    protected int[] tabTitles() {
        return new int[]{R.string.shop_tab_not_used, R.string.shop_tab_already_used, R.string.shop_tab_expired};
    }

    @Override
    protected Fragment[] tabFragments() {
        return new Fragment[]{new CouponFragment01(), new CouponFragment02(), new CouponFragment03()};
    }
}
