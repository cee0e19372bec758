/*
 * Shows an order-submission screen: onCreate inflates the layout and lets ButterKnife fill the
 * view fields, which this class then leaves untouched. Clicks arrive at onClick, which either
 * opens the address-management screen or closes this one; no order is built or sent in this class.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.me.ManageAdressActivity;

/**
 * Shop screen “提交订单” showing shop_activity_submit_order, bound by SubmitOrderActivity_ViewBinding.
 */
public class SubmitOrderActivity extends AppCompatActivity {
    /**
     * None of these fields is private, because ButterKnife's generated binding writes them from
     * the same package; they stay null until bind runs.
     */
    TextView titleCenterTextview;
    RelativeLayout titleParentlayout;
    TextView writeOrderTrueMenoy;
    Button writeOrderCommit;
    RelativeLayout rel;
    TextView writeOrderUsername;
    TextView writeOrderPhone;
    TextView writeOrderUserAdress;
    TextView writeOrderAdressZero;
    LinearLayout writeOrderEditAddress;
    RecyclerView writeOrderShopItem;
    TextView tvCoupons;
    TextView writeOrderUsableCoupons;
    RelativeLayout writeOrderIsuseCoupons;
    ListView writeOrderCouponsItem;
    TextView tvHld;
    TextView writeOrderUsableHld;
    CheckBox writeOrderIsuseHldSwitch;
    RelativeLayout writeOrderIsuseHld;
    TextView writeOrderUsabaleMoney;
    CheckBox writeOrderAccountMoneySwitch;
    RelativeLayout writeOrderAccountMoney;
    TextView writeOrderAllMoney;
    TextView freightAllMoney;
    TextView writeOrderFreight;
    TextView writeOrderCouponsMoney;
    RelativeLayout couponsLay;
    TextView writeOrderHldMoney;
    RelativeLayout hldLay;
    TextView writeOrderBalanceMoney;
    RelativeLayout balanceLay;
    Spinner spinner;
    TextView coupons_no;
    LinearLayout allLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_submit_order);
        // Must follow setContentView so the lookups run against the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Ids other than the two cases fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_order_edit_address:
                // Started without finish, so this screen stays on the back stack and reappears
                // when the address screen closes.
                startActivity(new Intent(this, ManageAdressActivity.class));
                break;
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
