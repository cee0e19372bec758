/*
 * Null-safe emptiness checks and two-decimal money text.
 */
package com.talviren.commonlib.utils

import java.math.BigDecimal
import java.math.RoundingMode

object StringUtils {

    /**
     * null and "" count as empty; blank text such as " " does not.
     */
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !isEmpty(s)

    /** Two decimals, rounded half up: 12.345 -> "12.35", 3.0 -> "3.00". */
    @JvmStatic
    fun formatMoney(money: Double): String = BigDecimal(money.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
