/*
 * Favourites screen that sets its layout, binds its views and closes on a back-icon click. It
 * loads no favourites itself.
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
 * Shop screen “我的收藏” showing shop_activity_my_collect, bound by MyCollectActivity_ViewBinding.
 */
public class MyCollectActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    Button mySupplierCollectGoLook;
    /**
     * The empty-state panel and its go-look button are bound, but here they are never shown,
     * hidden or given a click handler.
     */
    LinearLayout meMyCollectSupplierZero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_my_collect);
        ButterKnife.bind(this);
    }

    /**
     * Any id other than title_left_imageview is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
