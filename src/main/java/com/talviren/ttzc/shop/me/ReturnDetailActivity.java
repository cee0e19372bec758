/*
 * Return-detail screen that sets its layout, binds the order, item, return-info and supplier
 * views, and routes three clicks. The back icon finishes the activity, the supplier header opens
 * SupplierActivity and return_order_detail opens OrderDetailActivity. None of these Intents
 * carries extras.
 */
package com.talviren.ttzc.shop.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.shopcart.CartGoodListView;
import com.talviren.ttzc.shop.shopdetails.SupplierActivity;

/**
 * Shop screen “退货详情” showing shop_activity_return_detail, bound by ReturnDetailActivity_ViewBinding.
 */
public class ReturnDetailActivity extends AppCompatActivity {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    TextView orderNumber;
    TextView orderState;
    ImageView itemImage;
    TextView shopName;
    TextView guige;
    TextView bigMoney;
    TextView shopCount;
    /**
     * CartGoodListView measures itself with an AT_MOST height of Integer.MAX_VALUE >> 2, so it is
     * as tall as its content. Every return-info row shows in the page instead of scrolling inside
     * the list.
     */
    CartGoodListView returnInfo;
    RelativeLayout head_supplier_view;
    CircleImageView write_order_supplier_icon;
    TextView write_order_supplier_name;
    Button return_order_detail;
    /**
     * The logistics and refund buttons are bound but not routed in onClick, so clicking them does
     * nothing here.
     */
    Button write_Logistics_return;
    Button view_Logistics_return;
    Button refund_return;
    LinearLayout shop_ly;
    LinearLayout all_ly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_return_detail);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on the view id; ids not listed fall through with no action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.head_supplier_view:
                startActivity(new Intent(this, SupplierActivity.class));
                break;
            case R.id.return_order_detail:
                startActivity(new Intent(this, OrderDetailActivity.class));
                break;
        }
    }
}
