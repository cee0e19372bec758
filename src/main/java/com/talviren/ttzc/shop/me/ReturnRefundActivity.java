/*
 * Returns-and-refunds list screen that sets its layout, binds a list and an empty-state panel, and
 * finishes from its single click handler.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop screen “退货/退款” showing shop_activity_return_refund, bound by ReturnRefundActivity_ViewBinding.
 */
public class ReturnRefundActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    AllListView lvList;
    LinearLayout noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_return_refund);
        ButterKnife.bind(this);
    }

    /**
     * Takes no view, so every view wired to it closes the activity.
     */
    public void onClick() {
        finish();
    }
}
