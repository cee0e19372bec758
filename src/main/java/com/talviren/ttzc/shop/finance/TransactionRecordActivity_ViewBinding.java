/*
 * Connects a TransactionRecordActivity to the views in its layout and keeps those links until
 * unbind is called. The constructor looks up each view by id in the source view, checks its type
 * and stores it in a field of the target. Four of those views (the title-right text, the cancel
 * and OK buttons, and the title-left image) get click listeners that all forward to
 * target.onClick. unbind reverses this: it nulls the target's fields, removes the listeners and
 * clears the target, and it may run only once.
 */
package com.talviren.ttzc.shop.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity> implements Unbinder {
    /**
     * Cleared by unbind, so a null value here means the bindings have already been released.
     */
    protected T target;
    /**
     * Each clickable view is kept so unbind can detach its listener, even after the matching
     * target field has been nulled.
     */
    private View titleRightView;
    private View btCancleView;
    private View btOkView;
    private View titleLeftImageView;

    @UiThread
    public TransactionRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails here rather than later with a null field.
        View view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
        target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
        titleRightView = view;
        // The debouncing listener drops rapid repeat clicks, and the clicked view is passed
        // through so the shared onClick can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", AllListView.class);
        target.meMyZero = Utils.findRequiredViewAsType(source, R.id.me_my_zero, "field 'meMyZero'", LinearLayout.class);
        target.right_drawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'right_drawer'", RelativeLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.flowLayoutTime = Utils.findRequiredViewAsType(source, R.id.flowLayout_time, "field 'flowLayoutTime'", MultiLineChooseLayout.class);
        target.flowLayoutMoney = Utils.findRequiredViewAsType(source, R.id.flowLayout_money, "field 'flowLayoutMoney'", MultiLineChooseLayout.class);
        target.flowLayoutType = Utils.findRequiredViewAsType(source, R.id.flowLayout_type, "field 'flowLayoutType'", MultiLineChooseLayout.class);
        // The same local variable is reused for each clickable view, and its reference is copied
        // into a private field before reassignment.
        view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'bt_cancle' and method 'onClick'");
        target.bt_cancle = Utils.castView(view, R.id.bt_cancle, "field 'bt_cancle'", Button.class);
        btCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
        btOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound only for its click listener, so the target gets no field and the
        // private field is its sole reference.
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
        titleLeftImageView = view;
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
        // A second unbind throws instead of returning quietly, because the target and listener
        // fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleCenterTextview = null;
        target.titleRightTextview = null;
        target.lvData = null;
        target.meMyZero = null;
        target.right_drawer = null;
        target.mDrawerLayout = null;
        target.flowLayoutTime = null;
        target.flowLayoutMoney = null;
        target.flowLayoutType = null;
        target.bt_cancle = null;
        target.bt_ok = null;

        // Removing the listeners stops the views from holding anonymous classes that still point
        // at the target.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        btCancleView.setOnClickListener(null);
        btCancleView = null;
        btOkView.setOnClickListener(null);
        btOkView = null;
        titleLeftImageView.setOnClickListener(null);
        titleLeftImageView = null;

        this.target = null;
    }
}
