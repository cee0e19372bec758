package com.talviren.ttzclib.module.recharge.mycustomview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviren.ttzclib.R;

/**
 * Tells the outcome of a submitted transfer record (argument "content"); OK also closes the
 * screen, whose result is already set.
 */
public class RechargeCommitResultDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recharge_message, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString("content"));
        view.findViewById(R.id.btn_message_ok).setOnClickListener(v -> {
            dismiss();
            getActivity().finish();
        });
        return view;
    }
}
