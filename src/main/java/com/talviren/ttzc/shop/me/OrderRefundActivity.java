/*
 * Refund-request screen that only sets its layout, binds it and finishes from its single click
 * handler.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen showing shop_activity_order_refund, bound by OrderRefundActivity_ViewBinding.
 */
public class OrderRefundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_order_refund);
        ButterKnife.bind(this);
    }

    /**
     * Takes no view argument, so any view wired to it simply closes the screen.
     */
    public void onClick() {
        finish();
    }
}
