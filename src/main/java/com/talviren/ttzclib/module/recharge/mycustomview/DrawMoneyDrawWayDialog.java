package com.talviren.ttzclib.module.recharge.mycustomview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;
import com.talviren.ttzclib.module.recharge.adapters.DrawMoneyWayAdapter;

import java.util.List;

/**
 * A list to pick one entry from (a bank, a withdrawal way); the picked row and its bean go to the
 * callback and the dialog closes.
 */
public class DrawMoneyDrawWayDialog extends DialogFragment {

    private List<DrawMoneyOfBankList.BankTypeBean> beans;
    private ItemClickCallBack callBack;
    private int selected;

    public static DrawMoneyDrawWayDialog getInstance(List<DrawMoneyOfBankList.BankTypeBean> beans, ItemClickCallBack callBack, int selected) {
        DrawMoneyDrawWayDialog dialog = new DrawMoneyDrawWayDialog();
        dialog.beans = beans;
        dialog.callBack = callBack;
        dialog.selected = selected;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_draw_way, container, false);
        // A picker the system recreated has lost its list and its callback, so it closes.
        if (callBack == null) {
            dismiss();
            return listView;
        }
        listView.setAdapter(new DrawMoneyWayAdapter(beans, selected));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            callBack.clickItem(position, beans.get(position));
            dismiss();
        });
        return listView;
    }

    public interface ItemClickCallBack {
        void clickItem(int position, DrawMoneyOfBankList.BankTypeBean bankTypeBean);
    }
}
