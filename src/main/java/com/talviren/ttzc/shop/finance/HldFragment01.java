/*
 * Inflates the first hld list page and binds its coupon list and empty-state layout with
 * ButterKnife. onDestroyView releases the binding made in onCreateView.
 */
package com.talviren.ttzc.shop.finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop fragment showing shop_fragment_hld01, bound by HldFragment01_ViewBinding.
 */
public class HldFragment01 extends Fragment {
    AllListView lvCoupon;
    LinearLayout noCooupon;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned view itself, and attaching here would
        // add it twice.
        View view = inflater.inflate(R.layout.shop_fragment_hld01, container, false);
        // Saved because onDestroyView must unbind this same binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment, which the pager may retain, does not keep a
        // dead layout.
        unbinder.unbind();
    }
}
