/*
 * Shows the coupon-message list, with its empty-state layout bound alongside it. The one click
 * action closes the screen.
 */
package com.talviren.ttzc.shop.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop screen “优惠券消息” showing shop_activity_message_coupon, bound by MessageCouponActivity_ViewBinding.
 */
public class MessageCouponActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    AllListView lvData;
    LinearLayout meMyZero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_message_coupon);
        // Placed after setContentView so that ButterKnife can find the list and the empty layout
        // in it.
        ButterKnife.bind(this);
    }

    /**
     * Takes no view and checks no id, so whichever view it is wired to closes the screen.
     */
    public void onClick() {
        finish();
    }
}
