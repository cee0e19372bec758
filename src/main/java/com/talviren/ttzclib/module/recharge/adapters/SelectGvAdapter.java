/*
 * Shows one radio button per string in list and keeps a single checked position in index. A tap
 * updates index, redraws the grid and reports the position to the callback.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.talviren.ttzclib.R;

import java.util.ArrayList;

/**
 * Grid of preset recharge amounts. `index` starts at 1, the amount the screen fills in first.
 */
public class SelectGvAdapter extends BaseAdapter {
    private ClickCallBack clickCallBack;
    private ArrayList<String> list;
    /**
     * With fewer than two items, nothing is checked until the first tap.
     */
    private int index = 1;

    public SelectGvAdapter(ArrayList<String> list, ClickCallBack clickCallBack) {
        this.list = list;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses convertView when one is given, so every call must reset the text, checked state
        // and listener for position i.
        RadioButton view = (RadioButton) (convertView != null ? convertView
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_gv, viewGroup, false));
        view.setText(list.get(i));
        view.setChecked(index == i);
        // Example: index is 1 and the user taps position 3. Index becomes 3, the redraw unchecks
        // position 1, and then the callback receives 3.
        view.setOnClickListener(v -> {
            index = i;
            notifyDataSetChanged();
            clickCallBack.clickCallBack(i);
        });
        return view;
    }

    public interface ClickCallBack {
        void clickCallBack(int postion);
    }
}
