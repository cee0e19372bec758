/*
 * Lists saved bank accounts, one row each with bank name, account holder and account number, plus
 * an image that shows a checked or unchecked mark. A null list counts as empty. The checked row is
 * the one whose position equals index, which starts at -1 (none) and changes only through
 * setIndex, which also redraws the list.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;

import java.util.List;

public class LvBankCardInfoAdapter1 extends BaseAdapter {
    private List<DrawMoneyOfBankList.BankListBean> beans;
    /**
     * -1 matches no position, so every row starts unchecked.
     */
    private int index = -1;

    public LvBankCardInfoAdapter1(List<DrawMoneyOfBankList.BankListBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (beans == null) {
            return null;
        } else {
            return beans.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up by id once per inflated row and kept in a holder on the tag, so
        // recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_bank_info_item, viewGroup, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.rbtn_is_selected);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_bankcard_info);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // Safe with a null list because getCount then returns 0 and no row is requested.
        DrawMoneyOfBankList.BankListBean bankListBean = beans.get(i);
        viewHolder.textView.setText(bankListBean.getBankName() + "  " + bankListBean.getUsername() + "  " + bankListBean.getAccount());
        // If the one-line form wraps, the text is set again with the account number on its own
        // line, e.g. bank and holder on line one and the number on line two.
        if ((viewHolder.textView.getLineCount()) > 1) {
            viewHolder.textView.setText(bankListBean.getBankName() + "  " + bankListBean.getUsername() + "\n" + bankListBean.getAccount());
        }
        // Both images are set every time so a recycled row cannot keep the mark of the row it
        // showed before.
        if (index == i) {
            viewHolder.imageView.setImageResource(R.mipmap.rbtn_bank_card_info_check);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.rbtn_bank_card_info_uncheck);
        }
        return convertView;
    }

    /**
     * Redraws at once, so the mark moves to the new row right after the call.
     */
    public void setIndex(int i) {
        index = i;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
