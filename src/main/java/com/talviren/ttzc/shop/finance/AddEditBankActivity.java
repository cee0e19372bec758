/*
 * Shows the add-bank-card form. onCreate inflates the layout and has ButterKnife assign the title
 * bar, card detail and input fields. onClick gives the screen its only behaviour: the title's left
 * image closes it.
 */
package com.talviren.ttzc.shop.finance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

/**
 * Shop screen “添加银行卡” showing shop_activity_add_edit_bank, bound by AddEditBankActivity_ViewBinding.
 */
public class AddEditBankActivity extends AppCompatActivity {
    TextView titleLeftTextview;
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    ImageView titleCenterImageview;
    TextView titleRightTextview;
    ImageView titleRightImageview;
    RelativeLayout titleParentlayout;
    TextView bank_type;
    TextView userName;
    TextView bankUserCard;
    TextView textView4;
    ClearEditText bankUserPhone;
    TextView bankUserBankAddress;
    ClearEditText bankUserBankName;
    ClearEditText bankUserBankWang;
    ClearEditText bankUserBankNum;
    Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_add_edit_bank);
        // Must come after setContentView, because binding looks up views in the content just set;
        // called earlier, there would be nothing to find.
        ButterKnife.bind(this);
    }

    /**
     * Any view id other than the title's left image is ignored, so a click on the save button does
     * nothing here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
