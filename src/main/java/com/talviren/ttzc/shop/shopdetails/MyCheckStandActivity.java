/*
 * Shows a checkout screen: onCreate inflates the layout and has ButterKnife fill the view fields,
 * which this class does not read afterwards. onClick closes the screen when the clicked view is
 * the title bar's left image and ignores any other view.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “收银台” showing shop_activity_my_check_stand, bound by MyCheckStandActivity_ViewBinding.
 */
public class MyCheckStandActivity extends AppCompatActivity {
    /**
     * Fields stay non-private because ButterKnife's generated binding assigns them directly.
     */
    TextView titleCenterTextview;
    TextView allMoneyTv;
    LinearLayout allMoneyLy;
    TextView couponsMoneyTv;
    LinearLayout couponsMoneyLy;
    TextView hldMoneyTv;
    LinearLayout hldMoneyLy;
    TextView depositMoneyTv;
    LinearLayout depositMoneyLy;
    TextView moneyNowTv;
    ImageView mhlCheckoutWxIcon;
    RelativeLayout wxPayLay;
    ImageView mhlCheckoutAlipayIcon;
    RelativeLayout alipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_my_check_stand);
        // Binding must come after setContentView, since the lookups search the layout that call
        // inflated.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
