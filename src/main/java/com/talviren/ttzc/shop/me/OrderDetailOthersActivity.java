/*
 * Second order-detail screen, which shows the order's items in a RecyclerView. It sets its layout,
 * binds its views and handles two clicks. go_pay starts the checkout screen and the back icon
 * finishes the activity; every other id does nothing here.
 */
package com.talviren.ttzc.shop.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.shopdetails.MyCheckStandActivity;

/**
 * Shop screen “订单详情” showing shop_activity_order_detail_others, bound by OrderDetailOthersActivity_ViewBinding.
 */
public class OrderDetailOthersActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView orderNumber;
    TextView titleRightTextview;
    TextView orderState;
    TextView namePhone;
    TextView freightMoney;
    TextView textView3;
    TextView address;
    RecyclerView orderItem;
    TextView textView2;
    TextView writeOrderAllMoney;
    TextView writeOrderCouponsMoney;
    TextView writeOrderHldMoney;
    TextView jihuoMoney;
    TextView writeOrderKetixian;
    TextView tixianMoney;
    TextView needPrice;
    TextView orderTime;
    Button canleOrder;
    Button aginShop;
    Button goPay;
    RelativeLayout rel;
    LinearLayout all_ly;
    RelativeLayout freightLay;
    RelativeLayout couponsLay;
    RelativeLayout hldLay;
    RelativeLayout jihuoMoneyLay;
    RelativeLayout ketixianLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_order_detail_others);
        // Must follow setContentView so that the views to bind already exist.
        ButterKnife.bind(this);
    }

    /**
     * Switches on the clicked view's id. go_pay opens MyCheckStandActivity with no extras,
     * title_left_imageview finishes, and any other id falls through.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_pay:
                startActivity(new Intent(this, MyCheckStandActivity.class));
                break;
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
