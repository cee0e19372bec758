/*
 * Connects a CashWithdrawalActivity's widget fields and click handling to views found inside a
 * source view, and later releases them. The constructor looks up each required view by id and
 * assigns it to the activity's field, cast to the expected widget type. For four clickable views
 * it installs a listener that forwards to the activity's single onClick. It keeps its own
 * references to those four views so that unbind can detach their listeners. unbind is meant to run
 * once after construction, and a second call throws.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class CashWithdrawalActivity_ViewBinding<T extends CashWithdrawalActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    private View titleRightTextviewView;
    private View txBtnView;
    private View titleLeftImageviewView;
    /**
     * title_left_imageview and max_money have no field on the activity, so these two references
     * are the only handle unbind has on them.
     */
    private View maxMoneyView;

    @UiThread
    public CashWithdrawalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
        // The description names both the field and the method that need this view, so that a
        // failed lookup reports both.
        View view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
        target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
        this.titleRightTextviewView = view;
        // All four listeners call the same onClick, so the activity has to tell the clicks apart
        // by the clicked view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tx_btn, "field 'tx_btn' and method 'onClick'");
        target.tx_btn = Utils.castView(view, R.id.tx_btn, "field 'tx_btn'", Button.class);
        this.txBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.my_ban = Utils.findRequiredViewAsType(source, R.id.my_ban, "field 'my_ban'", TextView.class);
        target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
        target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
        target.no_card_ly = Utils.findRequiredViewAsType(source, R.id.no_card_ly, "field 'no_card_ly'", LinearLayout.class);
        target.have_card_ly = Utils.findRequiredViewAsType(source, R.id.have_card_ly, "field 'have_card_ly'", LinearLayout.class);
        // This view is bound only for its click, so no activity field is assigned here.
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
        this.titleLeftImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.max_money, "method 'onClick'");
        this.maxMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind has finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleCenterTextview = null;
        target.titleRightTextview = null;
        target.money_et = null;
        target.tx_btn = null;
        target.my_ban = null;
        target.card_name = null;
        target.card_num = null;
        target.no_card_ly = null;
        target.have_card_ly = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // views would otherwise keep the activity reachable.
        this.titleRightTextviewView.setOnClickListener(null);
        this.titleRightTextviewView = null;
        this.txBtnView.setOnClickListener(null);
        this.txBtnView = null;
        this.titleLeftImageviewView.setOnClickListener(null);
        this.titleLeftImageviewView = null;
        this.maxMoneyView.setOnClickListener(null);
        this.maxMoneyView = null;

        // Cleared last, since this is the value the guard above checks.
        this.target = null;
    }
}
