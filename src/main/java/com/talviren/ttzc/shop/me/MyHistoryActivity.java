/*
 * Browsing-history screen that sets its layout, binds its views and closes on a back-icon click.
 * It loads no history itself.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “浏览记录” showing shop_activity_my_history, bound by MyHistoryActivity_ViewBinding.
 */
public class MyHistoryActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    Button mySupplierCollectGoLook;
    /**
     * The empty-state panel and the go-look button are bound here, but this class neither toggles
     * them nor gives them a listener.
     */
    LinearLayout meMyCollectSupplierZero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_my_history);
        ButterKnife.bind(this);
    }

    /**
     * Clicks from views other than title_left_imageview are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
