/*
 * Shows a shop screen with a title and a no-data view, bound by ButterKnife in onCreate, and
 * closes itself from onClick.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “店铺” showing shop_activity_supplier, bound by SupplierActivity_ViewBinding.
 */
public class SupplierActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    LinearLayout noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_supplier);
        ButterKnife.bind(this);
    }

    /**
     * Takes no View, so whatever view is bound to it closes the screen without any id check.
     */
    public void onClick() {
        finish();
    }
}
