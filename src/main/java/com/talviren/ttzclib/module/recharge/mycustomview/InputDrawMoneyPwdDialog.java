/*
 * Shows a balance passed in the "balance" argument and reads a six-character password from a
 * PasswordInputView. When the confirm button sees a password of the right form, it hands it to the
 * callback and closes the dialog. The dialog itself sends nothing to a server. Cancel and the
 * close icon only dismiss it.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;

public class InputDrawMoneyPwdDialog extends DialogFragment {


    @BindView(R2.id.piv_password)
    PasswordInputView piv_password;
    @BindView(R2.id.tv_money_number)
    TextView tv_money_number;
    /**
     * Set by getInstance and given the entered password when the user confirms.
     */
    BindingPhoneSuccessCallBack callBack;

    public static InputDrawMoneyPwdDialog getInstance(BindingPhoneSuccessCallBack callBack) {
        InputDrawMoneyPwdDialog hintBindingPhoneDialog = new InputDrawMoneyPwdDialog();
        hintBindingPhoneDialog.callBack = callBack;
        return hintBindingPhoneDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_draw_money, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same sizing as the phone dialog: seven eighths of the display width, recomputed
        // on every resume. For example, a 720-pixel-wide display gives 630 pixels.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置对话框背景为透明
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();//获取屏幕分辨率宽度
        window.setLayout(width * 7 / 8, FrameLayout.LayoutParams.WRAP_CONTENT);//设置对话框的宽为屏幕的7/8,高度为自适应
    }

    @Override
    public void onStart() {
        super.onStart();
        // The caller must put the "balance" string into the arguments; it is shown as given,
        // without formatting.
        String balance = getArguments().getString("balance");
        tv_money_number.setText(balance);
    }

    @OnClick({R2.id.btn_input_pwd_cancle, R2.id.btn_input_pwd_sure, R2.id.iv_input_close})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_input_pwd_cancle) {
            dismiss();
        } else if (i == R.id.btn_input_pwd_sure) {
            String pwd = piv_password.getText().toString();
            // The trim check and the length check are separate. Six spaces fail the trim check,
            // five digits fail the length check, and the length is counted on the untrimmed text.
            if (TextUtils.isEmpty(pwd.trim()) || pwd.length() != 6) {
                ToastUtils.INSTANCE.showToast("密码格式有误");
                return;
            }
            // The password goes to the caller before the dialog closes; nothing here checks it
            // against a stored value.
            callBack.clickSureCallBack(pwd);
            dismiss();
        } else if (i == R.id.iv_input_close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Despite sharing a name with the phone dialog's interface, this one carries only
     * clickSureCallBack.
     */
    public interface BindingPhoneSuccessCallBack {

        void clickSureCallBack(String pwd);
    }
}
