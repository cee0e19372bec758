/*
 * Evaluation form that sets its layout and binds the item summary, a text box, three rating bars,
 * a RecyclerView and the submit button. It closes on a back-icon click.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “评价” showing shop_activity_order_evaluate, bound by OrderEvaluateActivity_ViewBinding.
 */
public class OrderEvaluateActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    ImageView itemImage;
    TextView shopName;
    TextView bigMoney;
    TextView guiGe;
    TextView litMoney;
    TextView shopCount;
    EditText contentEvaluation;
    RecyclerView recyclerView;
    /**
     * Three separate rating bars. Nothing here reads their ratings or the text in
     * contentEvaluation, and sumbit has no case in onClick.
     */
    RatingBar ratingbarId1;
    RatingBar ratingbarId2;
    RatingBar ratingbarId3;
    LinearLayout topTitle;
    CheckBox chose;
    Button sumbit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_order_evaluate);
        ButterKnife.bind(this);
    }

    /**
     * Only title_left_imageview acts; all other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
