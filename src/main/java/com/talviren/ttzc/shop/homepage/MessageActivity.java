/*
 * Shows the message list, a plain ListView, with its empty-state layout. The only action closes
 * the screen.
 */
package com.talviren.ttzc.shop.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “消息” showing shop_activity_message, bound by MessageActivity_ViewBinding.
 */
public class MessageActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    ListView lvData;
    LinearLayout meMyZero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_message);
        // Comes after setContentView, because ButterKnife resolves the list and empty layout from
        // that content.
        ButterKnife.bind(this);
    }

    /**
     * Checks no view id, so any view wired to it closes the screen.
     */
    public void onClick() {
        finish();
    }
}
