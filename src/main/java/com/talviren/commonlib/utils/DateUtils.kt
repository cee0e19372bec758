package com.talviren.commonlib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun getCurrentDateTime(pattern: String): String = format(Date(), pattern)

    /** The date dayOffset days from today (negative: past), in the pattern. */
    @JvmStatic
    fun getDateOfDay(dayOffset: Int, pattern: String): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, dayOffset)
        return format(c.time, pattern)
    }

    /** Now, in seconds. */
    @JvmStatic
    fun getCurrentTimeMillis10(): Int = (System.currentTimeMillis() / 1000).toInt()

    /** Seconds since the epoch to text in the pattern. */
    @JvmStatic
    fun int2Str(seconds: Int, pattern: String): String = format(Date(seconds * 1000L), pattern)

    /** Text in the pattern to seconds since the epoch; 0 when it does not parse. */
    @JvmStatic
    fun str2int(time: String?, pattern: String): Int = try {
        (SimpleDateFormat(pattern, Locale.getDefault()).parse(time ?: "")!!.time / 1000).toInt()
    } catch (e: ParseException) {
        0
    }

    private fun format(date: Date, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
