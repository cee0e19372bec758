/*
 * Address-management screen that only sets its layout, binds its title bar, list and empty-state
 * views, and closes when the back icon in the title is clicked.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “收货地址” showing shop_activity_manage_adress, bound by ManageAdressActivity_ViewBinding.
 */
public class ManageAdressActivity extends AppCompatActivity {
    TextView titleLeftTextview;
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    ImageView titleCenterImageview;
    ImageView titleRightImageview;
    RelativeLayout titleParentlayout;
    ImageView myAccountImg;
    TextView myAccountTv;
    TextView tvadd;
    /**
     * The zero-address placeholder and the address list below are bound here, but neither is
     * filled or toggled in this class.
     */
    RelativeLayout myAccountZeroAdress;
    ListView myAccountAdressListview;
    TextView titleRightTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_manage_adress);
        ButterKnife.bind(this);
    }

    /**
     * Only the left title icon has an effect; clicks from any other view fall through with no
     * action.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
