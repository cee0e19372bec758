/*
 * Compound LinearLayout that inflates the pay-password layout into itself in its constructor and
 * binds its keys, boxes and labels. The class itself enters no digits; its only behaviour is the
 * long-press handler.
 */
package com.talviren.ttzc.shop.me.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * The pay-password keypad: six boxes, the digit keys and a delete key, bound by
 * PayPasswordView_ViewBinding. A long press on the delete key empties all six boxes.
 */
public class PayPasswordView extends LinearLayout {
    LinearLayout keyboard;
    LinearLayout keyboard_gone;
    ImageView del;
    ImageView zero;
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView five;
    ImageView six;
    ImageView seven;
    ImageView eight;
    ImageView nine;
    TextView cancel;
    TextView sure;
    TextView box1;
    TextView box2;
    TextView box3;
    TextView box4;
    TextView box5;
    TextView box6;
    TextView pay_title;
    TextView xiu;

    public PayPasswordView(Context context) {
        // Delegates with null attributes, so a view made in code and one inflated from XML go
        // through the same setup.
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated layout a child of this view. That is why
        // ButterKnife.bind(this, this) finds the keys and boxes under this view.
        LayoutInflater.from(context).inflate(R.layout.shop_view_pay_password, this, true);
        ButterKnife.bind(this, this);
    }

    public boolean onLongClick(View view) {
        for (TextView box : new TextView[]{box1, box2, box3, box4, box5, box6}) box.setText("");
        // Returns true, which for a long-click handler means the event is consumed and no ordinary
        // click follows.
        return true;
    }
}
