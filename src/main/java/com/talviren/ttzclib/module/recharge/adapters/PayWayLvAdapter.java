/*
 * Lists online payment options, each row showing the title with its limit appended, a remark line,
 * and a radio button checked only at position index. The adapter keeps its own list and update
 * copies new items into it, so the caller's list object is not kept. Tapping a row selects it,
 * redraws the list, and then passes the item and its position to the callback.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.entity.rechargebeans.BaseRechargeBean;

import java.util.ArrayList;

/**
 * 在线支付的支付方式选择的Adapter
 */

public class PayWayLvAdapter extends BaseAdapter {
    ArrayList<BaseRechargeBean> list = new ArrayList<>();
    ItemClickCallBack clickCallBack;
    private int index = -1;
    /**
     * Overwritten on every getView call and used there only as a working variable for the current
     * row.
     */
    ViewHolder viewHolder;

    public PayWayLvAdapter(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        if (list != null) {
            return list.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_pay_way_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        BaseRechargeBean alipayH5Bean = list.get(i);
        String apendstring = "";
        // getPay_limit must not return null, since trim is called on it; a blank limit adds
        // nothing, while a title "A" with limit "100" shows as "A￥100".
        if (!TextUtils.isEmpty(alipayH5Bean.getPay_limit().trim())) {
            apendstring = "￥" + alipayH5Bean.getPay_limit();
        }

        viewHolder.lv_pay_way_tv1.setText(alipayH5Bean.getTitle() + apendstring);
        viewHolder.lv_pay_way_tv2.setText(alipayH5Bean.getPay_remark());
        if (i == index) {
            viewHolder.lv_pay_way_rbtn.setChecked(true);
        } else {
            viewHolder.lv_pay_way_rbtn.setChecked(false);
        }
        // The listener is set on every bind so that a recycled row reports its current position,
        // not the one it was inflated for.
        convertView.setOnClickListener(v -> {
            setSelectedItem(i);
            // Reads the item from the list at tap time, after setSelectedItem has already redrawn.
            clickCallBack.callBack(list.get(i), i);
        });
        return convertView;
    }

    public void update(ArrayList<BaseRechargeBean> mlist) {
        // Clearing the selection first means a new list never shows a check carried over from the
        // old one.
        index = -1;
        list.clear();
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    /**
     * Redraws at once so the radio buttons follow the new index.
     */
    public void setSelectedItem(int i) {
        index = i;
        notifyDataSetChanged();
    }

    public interface ItemClickCallBack {
        void callBack(BaseRechargeBean alipayH5BeanList, int i);
    }

    class ViewHolder {
        @BindView(R2.id.lv_pay_way_tv1)
        TextView lv_pay_way_tv1;
        @BindView(R2.id.lv_pay_way_tv2)
        TextView lv_pay_way_tv2;
        @BindView(R2.id.lv_pay_way_rbtn)
        RadioButton lv_pay_way_rbtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
