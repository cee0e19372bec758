/*
 * Keeps a clear icon in the right compound-drawable slot in step with focus and text. The focus
 * listener and the text watcher both call showClear, which replaces only that slot. The touch
 * handler reads the same slot, so a tap that ends on the icon empties the field only while the
 * icon is showing.
 */
package com.talviren.ttzc.shop.login.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talviren.ttzc.R;

/**
 * An EditText with a clear button at its right end, shown while it has focus and holds text;
 * tapping the button empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Loaded and sized once in the constructor, then put in and out of the right slot without
     * being reloaded.
     */
    private final Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's EditText look when inflated from XML; 0 would
        // drop it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = ContextCompat.getDrawable(context, R.drawable.shop_ic_clear);
        // Scales the icon to the text size, for example 16px text gives a 19px square (16 × 1.2 =
        // 19.2, truncated).
        int size = (int) (getTextSize() * 1.2f);
        // setCompoundDrawables draws using the bounds already set on the drawable, so without this
        // the icon would have no size.
        clear.setBounds(0, 0, size, size);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // Starts hidden, because a new field has neither focus nor text that the watcher has seen.
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Slot 2 is the right one; slots 0, 1 and 3 are passed back unchanged, so left, top and
        // bottom drawables survive.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hit is a finger lift while the icon is shown and inside the icon's width from the
        // inner right edge. For example, width 300, right padding 10 and icon 19 give a hit when x
        // ≥ 271.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            // Consuming the event keeps super.onTouchEvent from also handling this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the icon only when the field gains focus and already holds text; losing focus
        // always hides it.
        showClear(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // hasFocus() keeps text set on an unfocused field from showing the icon. Clearing through
        // the icon drops the length to 0, which hides it.
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
