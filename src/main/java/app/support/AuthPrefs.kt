package app.support

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Calendar

/**
 * Helper class for authentication-related SharedPreferences operations
 */
class AuthPrefs(val prefs: SharedPreferences) {
    fun saveLogin(number: String, name: String, status: Boolean, otpVerify: Boolean) {
        prefs.edit {
            putString("number", number)
            putString("name", name)
            putBoolean("status", status)
            putBoolean("otp_verify", otpVerify)
        }
    }

    fun setName(name: String) {
        prefs.edit { putString("name", name) }
    }

    fun getNumber(): String? {
        // Once the expiry passes, the number is hidden and getUserId returns null, even though the
        // key is still stored.
        return if(!isExpired()) prefs.getString("number", null) else null
    }

    fun isOtpVerified(): Boolean {
        return prefs.getBoolean("otp_verify", false)
    }

    fun saveAccessToken(expiresInMinutes: Int, token: String?) {

        val currentTime = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Example: 60 minutes saved at 10:00 stores 11:00 as epoch millis. A negative value stores
        // a past time, so isExpired is true at once.
        calendar.add(Calendar.MINUTE, expiresInMinutes)

        val expiresAtMillis = calendar.timeInMillis

        // Save to SharedPreferences
        prefs.edit {
            putString(
                "access_token",
                token
            )
            putLong("expires_at", expiresAtMillis)
        }
    }

    fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        // With no stored expiry, the default of 0 makes this true, so a fresh or cleared store
        // reads as expired.
        val expiresAtMillis = prefs.getLong("expires_at", 0L)
        // Strictly greater, so the session still counts as valid at exactly the expiry
        // millisecond.
        return currentTime > expiresAtMillis
    }

    fun isSessionExpired(): Boolean = isExpired()

    fun isCleared(): Boolean = isExpired()

    // A user is logged in once the OTP is verified and while the access token has not expired.
    fun isLoggedIn(): Boolean = isOtpVerified() && !isExpired()

    fun isUserRegistered(): Boolean = isOtpVerified()

    // The phone number identifies the user (e.g. in the notifications' user_id).
    fun getUserId(): String? = getNumber()

    fun getAccessToken(): String = prefs.getString("access_token", null) ?: ""

    // Logs out: the same keys the profile's logout removes.
    fun clearUserData() {
        // One edit block applies all removals together.
        prefs.edit {
            remove("access_token")
            remove("expires_at")
            remove("number")
            remove("status")
            remove("otp_verify")
            remove("email")
            remove("name")
            remove("address")
        }
    }
}
