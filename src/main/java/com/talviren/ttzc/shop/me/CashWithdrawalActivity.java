/*
 * Shows the withdrawal screen. onCreate binds the amount entry, the button, the balance and card
 * texts, and the two layouts for having or lacking a card. onClick closes the screen from the
 * title's left image.
 */
package com.talviren.ttzc.shop.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “提现” showing shop_activity_cash_withdrawal, bound by CashWithdrawalActivity_ViewBinding.
 */
public class CashWithdrawalActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    EditText money_et;
    Button tx_btn;
    TextView my_ban;
    TextView card_name;
    TextView card_num;
    LinearLayout no_card_ly;
    LinearLayout have_card_ly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_cash_withdrawal);
        // Follows setContentView, because binding looks up every field in that layout.
        ButterKnife.bind(this);
    }

    /**
     * Only the title's left image is handled; the withdraw button and the other ids fall through.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
