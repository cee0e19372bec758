/*
 * Shows payment method names in a grid as radio buttons, each with an icon above its label that is
 * picked from the name. The current choice is index, which starts at 0, so the first item begins
 * checked. Tapping a button sets index, redraws the grid and then reports the position to the
 * ClickCallBack given at construction.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.talviren.ttzclib.R;

import java.util.ArrayList;

public class PayWayGvAdapter extends BaseAdapter {
    private ClickCallBack clickCallBack;
    private ArrayList<String> list;
    /**
     * Starting at 0 rather than -1 means the first method counts as chosen before any tap.
     */
    private int index = 0;
    public PayWayGvAdapter(ArrayList<String> list,ClickCallBack clickCallBack) {
        this.list = list;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the name string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
            int dawableId = getDrawableRes(list.get(i));
            Context context = viewGroup.getContext();
            // A fresh button is inflated on each call and convertView is ignored, so every state
            // set below starts from the layout defaults.
            final RadioButton view = (RadioButton) LayoutInflater.from(context).inflate(R.layout.pay_way_item, viewGroup, false);
            view.setText(list.get(i));
            Drawable drawable = context.getResources().getDrawable(dawableId);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            // The icon goes in the top slot, so it sits above the label.
            view.setCompoundDrawables(null, drawable, null, null);
        if (index == i) {
            view.setChecked(true);

        } else {
            view.setChecked(false);
        }
        // setIndex runs before the callback, so a callback that reads getIndex already sees the
        // tapped position.
        view.setOnClickListener(v->{
            setIndex(i);
            clickCallBack.clickCallBack(i);

        });

        return view;

    }

    /**
     * 获取支付方式的logo
     */
    private int getDrawableRes(String str) {
        // Any name not matched here falls back to the first icon.
        switch (str) {
            case "支付宝":
                return R.mipmap.img_top_zfb;
            case "微信":
                return R.mipmap.img_top_wx;
            case "QQ":
                return R.mipmap.img_top_qq;
            case "银行转账":
                return R.mipmap.img_top_yhzz;
            case "在线网银":
                return R.mipmap.img_top_zxwy;
            default:
                return R.mipmap.img_top_zfb;
        }
    }

    public void setIndex(int i) {
        index = i;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }
    /**
     * Receives the tapped position after the grid has been redrawn.
     */
    public static interface ClickCallBack{
        void clickCallBack(int i);
    }
}
