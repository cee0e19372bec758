/*
 * The constructor inflates pop_select_data, wires both pickers and both buttons, and shows or
 * hides the time picker by showTime. The listener is read only when OK is pressed, so
 * setDateClickListener may be called at any point before that tap. Every part but the year is
 * padded through two().
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.talviren.ttzclib.R;

import java.util.Locale;

/**
 * A pop-up picker of a date and, when showTime is true, a time of day. "确定" hands the choice,
 * each part two digits (the year four), to the OnDateClickListener.
 */
public class SelectData extends PopupWindow {
    private OnDateClickListener dateClickListener;

    public SelectData(Context context, boolean showTime) {
        // The last argument makes the window focusable, so the pickers can take input.
        super(LayoutInflater.from(context).inflate(R.layout.pop_select_data, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_select);
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.tp_select);
        timePicker.setIs24HourView(true);
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // A background drawable, fully transparent here, lets setOutsideTouchable close the window
        // on a touch outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        view.findViewById(R.id.btn_select_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_select_ok).setOnClickListener(v -> {
            if (dateClickListener != null) {
                // getMonth is zero-based, so March (2) is sent as "03"; without showTime the hour
                // and minute are always "00".
                dateClickListener.onClick(String.valueOf(datePicker.getYear()), two(datePicker.getMonth() + 1),
                        two(datePicker.getDayOfMonth()), two(showTime ? timePicker.getCurrentHour() : 0),
                        two(showTime ? timePicker.getCurrentMinute() : 0));
            }
            // The window closes whether or not a listener is set.
            dismiss();
        });
    }

    /**
     * two(7) gives "07" and two(12) gives "12"; Locale.US keeps the digits ASCII whatever the
     * device locale.
     */
    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public void setDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public interface OnDateClickListener {
        void onClick(String year, String month, String day, String hour, String min);
    }
}
