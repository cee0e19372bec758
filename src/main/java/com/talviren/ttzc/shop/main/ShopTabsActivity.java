package com.talviren.ttzc.shop.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.talviren.ttzc.R;

/**
 * A screen that shows its fragments as tabs over a pager. All tabs are kept alive, so every
 * fragment is bound as soon as the screen is laid out.
 */
public abstract class ShopTabsActivity extends AppCompatActivity {

    protected abstract int[] tabTitles();

    protected abstract Fragment[] tabFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_tabs);
        final int[] titles = tabTitles();
        final Fragment[] fragments = tabFragments();
        ViewPager pager = findViewById(R.id.shop_pager);
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.shop_tabs)).setupWithViewPager(pager);
    }
}
