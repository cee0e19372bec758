/*
 * Feeds a list with one row per bank type, showing the type's name and a radio button that is
 * checked only on the row whose position equals selected. Rows are recycled: getView inflates a
 * row and binds a holder only when no old view is passed in, then always reads the holder back
 * from the view's tag.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;

import java.util.List;

public class DrawMoneyWayAdapter extends BaseAdapter {
    private List<DrawMoneyOfBankList.BankTypeBean> bankTypeBeans;
    /**
     * -1 matches no position, so no row is checked until a real index is set.
     */
    private int selected = -1;

    public DrawMoneyWayAdapter(List<DrawMoneyOfBankList.BankTypeBean> bankTypeBeans, int selected) {
        this.bankTypeBeans = bankTypeBeans;
        this.selected = selected;
    }


    @Override
    public int getCount() {
        return bankTypeBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return bankTypeBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Only stores the index and does not call notifyDataSetChanged, so rows already on screen keep
     * their old check until the list is redrawn.
     */
    public void setSelected(int id){
        selected = id;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_draw_way_lvitem,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Taken from the tag on both paths, so a recycled row reuses the holder bound when it was
        // first inflated.
        viewHolder = (ViewHolder) convertView.getTag();
        DrawMoneyOfBankList.BankTypeBean bankTypeBean = bankTypeBeans.get(i);
        viewHolder.tv_bank_card.setText(bankTypeBean.getName());
        // Both branches are needed because a recycled view keeps its old state; for example, the
        // view that showed checked row 2 may come back for row 5 and must be unchecked.
        if (selected == i){
            viewHolder.rbtn_is_selected.setChecked(true);
        }else {
            viewHolder.rbtn_is_selected.setChecked(false);
        }
        return convertView;
    }
    /**
     * ButterKnife.bind fills these fields through the generated binding class, which assigns them
     * directly, so they cannot be private.
     */
    class ViewHolder{
        @BindView(R2.id.tv_bank_card)
        TextView tv_bank_card;
        @BindView(R2.id.rbtn_is_selected)
        RadioButton rbtn_is_selected;
        @BindView(R2.id.rl_item_draw_way)
        RelativeLayout rl_item_draw_way;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
