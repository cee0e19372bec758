/*
 * Screen shown after an evaluation: it sets its layout, binds its views and routes clicks either
 * back, closing this screen, or on to the evaluation form.
 */
package com.talviren.ttzc.shop.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop screen “评价成功” showing shop_activity_evaluation_success, bound by EvaluationSuccessActivity_ViewBinding.
 */
public class EvaluationSuccessActivity extends AppCompatActivity {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    Button viewEvaluation;
    Button ok;
    AllListView lvList;
    LinearLayout dataLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_evaluation_success);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // content view that was just set.
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on the clicked view's id. Any id other than the back icon and view_evaluation is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.view_evaluation:
                startActivity(new Intent(this, OrderEvaluateActivity.class));
                break;
        }
    }
}
