/*
 * Shows the login-password form with two ClearEditText password fields and a commit button, bound
 * in onCreate. onClick closes the screen from the title's left image.
 */
package com.talviren.ttzc.shop.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

/**
 * Shop screen “设置登录密码” showing shop_activity_setting_pwd, bound by SettingPwdActivity_ViewBinding.
 */
public class SettingPwdActivity extends AppCompatActivity {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    ClearEditText et_login_setting_pwd;
    ClearEditText et_login_setting_pwd_again;
    TextView tv_login_setting;
    Button btn_login_setting_pwd_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_setting_pwd);
        // Binding follows setContentView because it resolves the fields from that layout.
        ButterKnife.bind(this);
    }

    /**
     * Other view ids, the commit button among them, fall through and do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
