/*
 * Order-detail screen that sets its layout, binds the order, address, item, money and
 * action-button views, and turns button clicks into navigation. Each handled id opens one screen:
 * the supplier header, the refund request, the evaluation, the refund detail or the checkout. The
 * back icon finishes the activity. The class fills in none of the bound views, so nothing here
 * shows or hides the action buttons by order state.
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
import com.talviren.ttzc.shop.shopdetails.MyCheckStandActivity;
import com.talviren.ttzc.shop.shopdetails.SupplierActivity;

/**
 * Shop screen “订单详情” showing shop_activity_order_detail, bound by OrderDetailActivity_ViewBinding.
 */
public class OrderDetailActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    /**
     * Order, logistics and address text views; nothing in this class sets their text.
     */
    TextView orderNumber;
    TextView orderState;
    TextView wuliu1;
    TextView wuliu2;
    LinearLayout viewLogistics;
    TextView namePhone;
    TextView address;
    TextView liuyan;
    CircleImageView writeOrderSupplierIcon;
    TextView writeOrderSupplierName;
    RelativeLayout headSupplierView;
    ImageView itemImage;
    TextView shopName;
    TextView guige;
    TextView bigMoney;
    TextView litMoney;
    TextView shopCount;
    LinearLayout litItemLy;
    TextView textView2;
    TextView writeOrderAllMoney;
    TextView writeOrderCouponsMoney;
    RelativeLayout couponsLay;
    TextView writeOrderHldMoney;
    RelativeLayout hldLay;
    TextView jihuoMoney;
    TextView writeOrderKetixian;
    TextView tixianMoney;
    TextView write_order_money;
    TextView write_order_freight_money;
    TextView pay_way;
    RelativeLayout rel;
    /**
     * Buttons for the different order actions. Only shenqing_tuikuan, liji_pingjia,
     * chakan_pingjia, tuikuan_xiangqing and go_pay are routed in onClick, by id.
     */
    Button view_Logistics_bt;
    Button shenqing_tuikuan;
    Button queren_shouhuo;
    Button liji_pingjia;
    Button chakan_pingjia;
    Button tuikuan_xiangqing;
    Button canle_order;
    Button agin_shop;
    Button go_pay;
    LinearLayout all_ly;
    RelativeLayout jihuoMoneyLay;
    RelativeLayout ketixianLay;
    RelativeLayout balanceLay;
    RelativeLayout freightLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_order_detail);
        // Binding follows setContentView so that ButterKnife finds the views in the content that
        // was just set.
        ButterKnife.bind(this);
    }

    /**
     * None of these Intents carries extras, so the screen it opens receives no order identity from
     * here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_supplier_view:
                startActivity(new Intent(this, SupplierActivity.class));
                break;
            case R.id.shenqing_tuikuan:
                startActivity(new Intent(this, OrderRefundActivity.class));
                break;
            // Both liji_pingjia and chakan_pingjia open OrderEvaluateActivity; the two cases
            // differ only in which button fired.
            case R.id.liji_pingjia:
                startActivity(new Intent(this, OrderEvaluateActivity.class));
                break;
            case R.id.chakan_pingjia:
                startActivity(new Intent(this, OrderEvaluateActivity.class));
                break;
            case R.id.tuikuan_xiangqing:
                startActivity(new Intent(this, ReturnDetailActivity.class));
                break;
            case R.id.go_pay:
                startActivity(new Intent(this, MyCheckStandActivity.class));
                break;
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
