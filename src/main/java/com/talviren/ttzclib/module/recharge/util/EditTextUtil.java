package com.talviren.ttzclib.module.recharge.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * Keeps an amount field to at most two decimals; a leading "." becomes "0." and a leading
     * zero is not followed by more digits.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                } else if (text.startsWith(".")) {
                    text = "0" + text;
                } else if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
                    text = text.substring(1);
                } else {
                    return;
                }
                editText.setText(text);
                editText.setSelection(text.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
