/*
 * Shows the certification result. onCreate binds the application and audit times, the status and
 * opinion, the name and card number, a button, and the enclosing layout. onClick closes the screen
 * from the title's left image.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “认证结果” showing shop_activity_certification_result, bound by CertificationResultActivity_ViewBinding.
 */
public class CertificationResultActivity extends AppCompatActivity {
    ImageView titleRightImageview;
    TextView applicationTime;
    TextView auditTime;
    TextView auditStatus;
    TextView auditOpinion;
    TextView name;
    TextView userCard;
    Button certificationBt;
    LinearLayout allLy;
    TextView titleCenterTextview;
    TextView conent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_certification_result);
        // Must come after setContentView; ButterKnife resolves all these fields from the content
        // it sets.
        ButterKnife.bind(this);
    }

    /**
     * Only the title's left image acts, so the certification button gets no action here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
