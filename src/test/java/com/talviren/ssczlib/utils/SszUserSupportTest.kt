/*
 * Exercises SszUserSupport's storage by reaching its private fields through reflection. The first
 * test stores a user and checks the preference under the key er does not hold the name in plain
 * text. It then clears the in-memory user so that loginUser must be read back from storage. The
 * second test checks that logging out resets the held balance and the user name.
 */
package com.talviren.ssczlib.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.talviren.commonlib.base.CommonLib
import com.talviren.ssczlib.entity.SszUser
import com.talviren.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SszUserSupportTest {

    @Test
    fun storedUserIsEncryptedAndReadBackAfterARestart() {
        // SszUserSupport reads its preferences through CommonLib.context, so each test sets it
        // first.
        CommonLib.context = RuntimeEnvironment.getApplication()
        val user = Gson().fromJson("""{"id":7,"username":"alice","sid":"s-123","balance":12.5,"isSetPinCode":1}""", SszUser::class.java)
        SszUserSupport.resetLoginUser(user)
        val prefs = field("mSp") as SharedPreferences
        // The last login name is written in the background, so the preference is only checked once
        // the name reads back.
        waitUntil { SszUserSupport.lastLoginUserName == "alice" }
        assertFalse(prefs.getString("er", "")!!.contains("alice"))

        // forget the user held in memory, as a new process would
        SszUserSupport::class.java.getDeclaredField("mLoginUser").apply { isAccessible = true }.set(null, null)
        val read = SszUserSupport.loginUser!!
        assertEquals("s-123", read.sid)
        // isSetPinCode was 1 in the JSON and must come back as true after the stored round trip.
        assertEquals(true, read.isSetPinCode)
    }

    @Test
    fun loggingOutForgetsTheBalanceAndTheName() {
        CommonLib.context = RuntimeEnvironment.getApplication()
        SszUserSupport.resetLoginUser(Gson().fromJson("""{"id":8,"username":"bob","sid":"s-8","balance":0}""", SszUser::class.java))
        SszUserSupport.memoryBalance = 50.0
        SszUserSupport.doLoginOut()
        assertEquals(0.0, SszUserSupport.memoryBalance, 0.0)
        assertEquals("", SszUserSupport.userName)
    }

    private fun field(name: String) = SszUserSupport::class.java.getDeclaredField(name).apply { isAccessible = true }.get(SszUserSupport)
}
