/*
 * Wires a MyAllActivationActivity to its layout: the constructor fills four text fields and the
 * right title image, and sends clicks on both title images to the activity's one onClick, which
 * must tell them apart by the clicked view's id. The two clicked views are kept here so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.talviren.ttzc.shop.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class MyAllActivationActivity_ViewBinding<T extends MyAllActivationActivity> implements Unbinder {
    protected T target;

    private View titleRightImageviewView;
    private View titleLeftImageviewView;

    @UiThread
    public MyAllActivationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
        target.activated_money = Utils.findRequiredViewAsType(source, R.id.activated_money, "field 'activated_money'", TextView.class);
        target.activated_in = Utils.findRequiredViewAsType(source, R.id.activated_in, "field 'activated_in'", TextView.class);
        target.activated_no = Utils.findRequiredViewAsType(source, R.id.activated_no, "field 'activated_no'", TextView.class);

        View view;
        // The view is looked up once, cast for the field and reused for the listener, so the field
        // and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
        target.titleRightImageview = Utils.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
        titleRightImageviewView = view;
        // The debouncing listener keeps quick repeated taps from each reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The left image has no field in the activity, so this binding holds the only stored
        // reference to it.
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
        titleLeftImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleCenterTextview = null;
        target.activated_money = null;
        target.activated_in = null;
        target.activated_no = null;

        target.titleRightImageview = null;
        // Removing the listener cuts the path from the view back to the activity through the
        // target the listener captured.
        titleRightImageviewView.setOnClickListener(null);
        titleRightImageviewView = null;

        titleLeftImageviewView.setOnClickListener(null);
        titleLeftImageviewView = null;

        this.target = null;
    }
}
