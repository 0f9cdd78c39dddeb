package app.support

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Calendar

/**
 * Helper class for authentication-related SharedPreferences operations
 */
class AuthPrefs(private val prefs: SharedPreferences) {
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
        return if(!isExpired()) prefs.getString("number", null) else null
    }

    fun isOtpVerified(): Boolean {
        return prefs.getBoolean("otp_verify", false)
    }

    fun saveAccessToken(expiresInMinutes: Int, token: String?) {

        val currentTime = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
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
        val expiresAtMillis = prefs.getLong("expires_at", 0L)
        return currentTime > expiresAtMillis
    }
}
