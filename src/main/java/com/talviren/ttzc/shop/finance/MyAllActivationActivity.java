/*
 * Shows the activation-amount screen: onCreate binds the title and the amount text views, and
 * onClick closes the screen from the title's left image. The amount views are bound but not filled
 * here.
 */
package com.talviren.ttzc.shop.finance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “激活金额” showing shop_activity_my_all_activation, bound by MyAllActivationActivity_ViewBinding.
 */
public class MyAllActivationActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView activated_money;
    TextView activated_in;
    TextView activated_no;
    ImageView titleRightImageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_my_all_activation);
        // Runs after setContentView, since ButterKnife finds the views in the layout that was just
        // set.
        ButterKnife.bind(this);
    }

    /**
     * Reacts only to the title's left image; clicks from any other view id are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
