/*
 * Checks on Robolectric, with a private preferences file, how AuthPrefs treats a saved login once
 * its access token has expired.
 */
package app.support

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthPrefsTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("auth_prefs_test", Context.MODE_PRIVATE)

    @Test
    fun storedTokenPastItsExpiryReadsAsExpiredAndHidesTheNumber() {
        val authPrefs = AuthPrefs(prefs)
        authPrefs.saveLogin("01712345678", "G1", status = true, otpVerify = true)

        authPrefs.saveAccessToken(60, "token")
        assertFalse(authPrefs.isExpired())
        assertEquals("01712345678", authPrefs.getNumber())

        // A negative lifetime stores a token already past its expiry. isExpired turns true and
        // getNumber returns null, but the OTP-verified flag saved with the login still reads true.
        authPrefs.saveAccessToken(-1, "token")
        assertTrue(authPrefs.isExpired())
        assertNull(authPrefs.getNumber())
        assertTrue(authPrefs.isOtpVerified())
    }
}
