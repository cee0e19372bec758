/*
 * Shows the payment-password form: a code field with its button and two new-password fields, all
 * ClearEditText inputs with a clear icon. onClick closes the screen from the title's left image.
 */
package com.talviren.ttzc.shop.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

/**
 * Shop screen “支付密码” showing shop_activity_edit_pay_pwd, bound by EditPayPwdActivity_ViewBinding.
 */
public class EditPayPwdActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView deit_pay_pwd_username;
    ClearEditText edit_pay_input_code;
    Button edit_pay_code;
    ClearEditText edit_pay_pwd_new_pwd;
    ClearEditText edit_pay_pwd_new_pwd_again;
    Button edit_pay_pwd_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_edit_pay_pwd);
        // Must run after setContentView; the fields are found in the layout that call sets.
        ButterKnife.bind(this);
    }

    /**
     * The title's left image is the only handled id, so the code and submit buttons get no action
     * here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
