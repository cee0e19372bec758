/*
 * Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview), which no
 * package registry serves: shows the options as a single-choice dialog with the selected one
 * checked; its confirm button reports the chosen index to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
        if (selected >= options.size()) selected = 0;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
        // This stub shows the options in a platform AlertDialog list with 确定 and 取消 buttons,
        // unlike the library's picker, which scrolls the options on wheel columns.
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && selected < options.size())
                            listener.onOptionsSelect(selected, 0, 0, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog.show();
    }
}
