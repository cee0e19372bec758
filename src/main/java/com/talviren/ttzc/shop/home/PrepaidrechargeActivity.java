/*
 * Shows the top-up screen: an amount entry, a single-choice chooser and the payable and
 * number-owner texts are bound in onCreate. onClick closes the screen from the title's left image.
 */
package com.talviren.ttzc.shop.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;

import com.talviren.ttzc.R;

/**
 * Shop screen “话费充值” showing shop_activity_prepaidrecharge, bound by PrepaidrechargeActivity_ViewBinding.
 */
public class PrepaidrechargeActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    EditText putEdit;
    MultiLineChooseLayout singleChoose;
    TextView accountsPayable;
    TextView belongingToTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_prepaidrecharge);
        // Needs the layout from setContentView to be in place, because binding looks the views up
        // there.
        ButterKnife.bind(this);
    }

    /**
     * Only the title's left image acts; it finishes the activity, and clicks on other views are
     * ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
