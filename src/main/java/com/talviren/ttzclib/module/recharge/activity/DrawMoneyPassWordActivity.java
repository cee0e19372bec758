/*
 * Lets the user set the withdrawal password in two PasswordInputView fields. The button checks
 * that the first entry has exactly six characters and that both entries match, then sends both to
 * setWithdrawalPwd. On success it sets the withdrawal-password flag in UserAccountSupport, which
 * DrawMoneyActivity.commit() reads, and closes the screen.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.api.AccountApi;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.recharge.mycustomview.PasswordInputView;

/**
 * Sets the withdrawal password the first time: six digits, typed twice.
 */
public class DrawMoneyPassWordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money_pwd);
        ((TextView) findViewById(R.id.tvTitle_007)).setText("设置提款密码");
        findViewById(R.id.iv_back_title_007).setOnClickListener(v -> finish());
        PasswordInputView pwd = (PasswordInputView) findViewById(R.id.piv_draw_pwd);
        PasswordInputView pwdRep = (PasswordInputView) findViewById(R.id.piv_draw_pwd_rep);
        findViewById(R.id.btn_draw_pwd_commit).setOnClickListener(v -> {
            String p = pwd.getText().toString();
            String rep = pwdRep.getText().toString();
            // Only the first entry's length is checked here; a second entry that matches must have
            // the same length. "12345" fails here, and "123456" with "123457" fails at the next
            // check.
            if (p.length() != 6) {
                ToastUtils.INSTANCE.showToast("请输入6位提款密码");
                return;
            }
            if (!p.equals(rep)) {
                ToastUtils.INSTANCE.showToast("两次密码输入不一致");
                return;
            }
            HttpHelper.INSTANCE.create(AccountApi.class)
                    .setWithdrawalPwd(p, rep)
                    .compose(RxSchedulers.INSTANCE.io_main())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>(this, true) {
                        @Override
                        public void onHandlerSuccess(Object value) {
                            // Without this flag, the next commit() in DrawMoneyActivity would send
                            // the user back to this screen.
                            UserAccountSupport.INSTANCE.setWithdrawaledPwd(true);
                            ToastUtils.INSTANCE.showToast("设置成功");
                            finish();
                        }
                    });
        });
    }
}
