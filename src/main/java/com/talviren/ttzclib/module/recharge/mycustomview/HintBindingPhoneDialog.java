/*
 * Asks the user for a phone number, sends it through RechargeApi.bindingPhone and reports the
 * outcome through a BindingPhoneSuccessCallBack. onResume sizes the dialog to seven eighths of the
 * screen width. Every dismissal, from the cancel button or after a successful call, goes through
 * the overridden dismiss, which notifies cancleCallBack. A successful bind therefore produces
 * successCallBack followed by cancleCallBack.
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
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;

import org.jetbrains.annotations.NotNull;

public class HintBindingPhoneDialog extends DialogFragment {


    @BindView(R2.id.et_binding_phone_number)
    EditText et_binding_phone_number;

    /**
     * Set only through getInstance. When it is null, neither callback fires and a successful bind
     * does not close the dialog.
     */
    BindingPhoneSuccessCallBack callBack;

    public static HintBindingPhoneDialog getInstance(BindingPhoneSuccessCallBack callBack) {
        HintBindingPhoneDialog hintBindingPhoneDialog = new HintBindingPhoneDialog();
        hintBindingPhoneDialog.callBack = callBack;
        return hintBindingPhoneDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint_binding_phone, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置对话框背景为透明
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();//获取屏幕分辨率宽度
        window.setLayout(width * 7 / 8, FrameLayout.LayoutParams.WRAP_CONTENT);//设置对话框的宽为屏幕的7/8,高度为自适应
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first and the cancel callback after it, for every dismiss call.
        super.dismiss();
        if (callBack == null)
            return;
        callBack.cancleCallBack();
    }

    @OnClick({R2.id.btn_binding_phone_cancle, R2.id.btn_binding_phone_sure})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_binding_phone_cancle) {
            dismiss();
        } else if (i == R.id.btn_binding_phone_sure) {
            String phone = et_binding_phone_number.getText().toString();
            // Only an empty field is rejected; any other text is sent unchanged, untrimmed.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.INSTANCE.showToast("请输入您的手机号码");
                return;
            }
            // The request is composed with RxSchedulers.io_main. Only onSuccessNext reacts;
            // onHandlerSuccess is left empty.
            HttpHelper.INSTANCE.create(RechargeApi.class)
                    .bindingPhone(phone)
                    .compose(RxSchedulers.INSTANCE.io_main())
                    .subscribe(new BaseObserver<Object>(getContext(), true) {

                        @Override
                        public void onSuccessNext(@NotNull HttpRootResult<Object> value) {
                            super.onSuccessNext(value);
                            if (HintBindingPhoneDialog.this.callBack == null)
                                return;
                            // The message is reported before dismissing, and dismiss then fires
                            // cancleCallBack as well.
                            HintBindingPhoneDialog.this.callBack.successCallBack(value.getMsg());
                            HintBindingPhoneDialog.this.dismiss();
                        }

                        @Override
                        public void onHandlerSuccess(Object value) {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * successCallBack receives the server message; cancleCallBack fires on each dismiss, including
     * the one after a successful bind.
     */
    public interface BindingPhoneSuccessCallBack {
        void successCallBack(String msg);

        void cancleCallBack();
    }
}
