/*
 * Five NumberPicker wheels share one Calendar, selected, which starts at endDate. Each wheel
 * change writes its field into selected and calls refresh(). refresh() clamps selected into
 * start..end, then resets every wheel's bounds and value from it, so the wheels show the clamped
 * moment. show() loads its opening moment the same way.
 */
package com.talviren.commonlib.weight.datepicker

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import com.talviren.commonlib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A dialog of year / month / day (and, with showSpecificTime(true), hour / minute) wheels. The
 * chosen moment is kept between startDate and endDate ("yyyy-MM-dd HH:mm"); confirming hands it to
 * the handler as "yyyy-MM-dd HH:mm".
 */
class CustomDatePicker(context: Context, private val handler: ResultHandler, startDate: String, endDate: String) {

    fun interface ResultHandler {
        fun handle(time: String)
    }

    /**
     * Parses both range ends and show()'s text; a string not in this pattern makes parse() throw.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val start = parse(startDate)
    private val end = parse(endDate)
    /**
     * A clone, so moving selected never moves end.
     */
    private val selected = end.clone() as Calendar
    private val dialog = Dialog(context, R.style.BaseDialogTheme)
    /**
     * The same order as wheels: wheel i edits fields[i].
     */
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    private val wheels: List<NumberPicker>

    init {
        dialog.setContentView(R.layout.c_dialog_date_picker)
        wheels = listOf(R.id.cdpYear, R.id.cdpMonth, R.id.cdpDay, R.id.cdpHour, R.id.cdpMinute).map { dialog.findViewById<NumberPicker>(it) }
        wheels.forEachIndexed { i, wheel ->
            wheel.setOnValueChangedListener { _, _, value ->
                if (fields[i] == Calendar.MONTH) selected.set(Calendar.DAY_OF_MONTH, 1)
                // Wheel months run 1 to 12 and Calendar months 0 to 11. The day was set to 1
                // first, so that going from the 31st of January to February does not roll over
                // into March. The day wheel's new maximum comes from refresh().
                selected.set(fields[i], if (fields[i] == Calendar.MONTH) value - 1 else value)
                refresh()
            }
        }
        dialog.findViewById<Button>(R.id.cdpCancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.cdpOk).setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, then the handler gets the clamped moment, at 00:00
            // when the time wheels are hidden.
            handler.handle(format.format(selected.time))
        }
    }

    fun showSpecificTime(show: Boolean): CustomDatePicker {
        wheels[3].visibility = if (show) View.VISIBLE else View.GONE
        wheels[4].visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            // With the time hidden, the result is always the day at 00:00.
            selected.set(Calendar.HOUR_OF_DAY, 0)
            selected.set(Calendar.MINUTE, 0)
        }
        return this
    }

    fun setIsLoop(loop: Boolean): CustomDatePicker {
        wheels.forEach { it.wrapSelectorWheel = loop }
        return this
    }

    /** Opens at the given "yyyy-MM-dd[ HH:mm]" moment (kept inside the range). */
    fun show(time: String) {
        // A date-only "yyyy-MM-dd" text of 10 characters gets " 00:00" appended so that it parses.
        val c = parse(if (time.trim().length <= 10) "${time.trim()} 00:00" else time)
        if (wheels[3].visibility != View.VISIBLE) {
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
        }
        selected.timeInMillis = c.timeInMillis
        refresh()
        dialog.show()
    }

    private fun refresh() {
        // Clamping comes first, so the bounds below are read from a moment inside the range; a
        // moment before start opens at start.
        if (selected.before(start)) selected.timeInMillis = start.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
        // Year bounds come from the range, and the day's upper bound from the selected month's
        // length (28 for February of a common year).
        val max = intArrayOf(end.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59)
        val min = intArrayOf(start.get(Calendar.YEAR), 1, 1, 0, 0)
        wheels.forEachIndexed { i, wheel ->
            wheel.minValue = min[i]
            wheel.maxValue = max[i]
            wheel.value = selected.get(fields[i]) + if (fields[i] == Calendar.MONTH) 1 else 0
        }
    }

    private fun parse(time: String): Calendar = Calendar.getInstance().apply {
        this.time = format.parse(time)!!
    }
}
