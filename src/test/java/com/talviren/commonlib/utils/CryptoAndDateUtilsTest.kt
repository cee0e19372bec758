package com.talviren.commonlib.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CryptoAndDateUtilsTest {

    @Test
    fun storedSessionDecryptsOnlyWithItsKey() {
        val stored = AESUtils.encrypt("AES_KEY_PLACEHOLDER", "{\"uid\":\"42\"}")
        assertNotEquals("{\"uid\":\"42\"}", stored)
        assertEquals("{\"uid\":\"42\"}", AESUtils.decrypt("AES_KEY_PLACEHOLDER", stored))
        assertEquals("", AESUtils.decrypt("OTHER_KEY", stored))
        assertEquals("", AESUtils.decrypt("AES_KEY_PLACEHOLDER", null))
    }

    @Test
    fun dayOffsetsAndSecondsFollowTheCalendar() {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -29) }
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.time), DateUtils.getDateOfDay(-29, "yyyy-MM-dd"))
        val seconds = DateUtils.str2int("2018-03-05 14:20:00", "yyyy-MM-dd HH:mm:ss")
        assertEquals("2018-03-05 14:20", DateUtils.int2Str(seconds, "yyyy-MM-dd HH:mm"))
        assertEquals(0, DateUtils.str2int("not a date", "yyyy-MM-dd HH:mm:ss"))
    }
}
