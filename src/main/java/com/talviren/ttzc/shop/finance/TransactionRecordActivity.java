/*
 * Shows the transaction list with a filter drawer on the right, which holds three choosers.
 * onClick opens the drawer from the title's right text and closes it on the cancel or the confirm
 * button. The views are bound with ButterKnife once the layout is set.
 */
package com.talviren.ttzc.shop.finance;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop screen “交易记录” showing shop_activity_transaction_record, bound by TransactionRecordActivity_ViewBinding.
 */
public class TransactionRecordActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    AllListView lvData;
    LinearLayout meMyZero;
    RelativeLayout right_drawer;
    DrawerLayout mDrawerLayout;
    MultiLineChooseLayout flowLayoutTime;
    MultiLineChooseLayout flowLayoutMoney;
    MultiLineChooseLayout flowLayoutType;
    Button bt_cancle;
    Button bt_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_transaction_record);
        // Must follow setContentView, because the fields, including the drawer used by onClick,
        // are looked up in that layout.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        } else if (view.getId() == R.id.title_right_textview) {
            // openDrawer takes the drawer view itself, so right_drawer must be a child of
            // mDrawerLayout with a gravity; DrawerLayout throws for any other view.
            mDrawerLayout.openDrawer(right_drawer);
        } else if (view.getId() == R.id.bt_cancle || view.getId() == R.id.bt_ok) {
            // Both buttons only close the drawer and neither reads the choosers' selections, so
            // here confirm and cancel do the same thing.
            mDrawerLayout.closeDrawer(right_drawer);
        }
    }
}
