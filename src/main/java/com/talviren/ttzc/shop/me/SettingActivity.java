/*
 * Settings screen that sets its layout, binds the about, feedback, version, service-phone and
 * logout rows, and closes on a back-icon click.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “设置” showing shop_activity_setting, bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends AppCompatActivity {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    RelativeLayout titleParentlayout;
    RelativeLayout settingAboutMhl;
    /**
     * huancun and versionsTv are bound but get no text here.
     */
    TextView huancun;
    RelativeLayout settingIdeaFeedback;
    TextView versionsTv;
    RelativeLayout settingVersions;
    RelativeLayout settingServicePhone;
    /**
     * The logout button and the other setting rows have no case in onClick, so clicking them does
     * nothing in this class.
     */
    Button settingExitLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_setting);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
