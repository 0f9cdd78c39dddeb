/*
 * Reads and writes the video resize mode under the "resize" key, defaulting to "fit".
 * saveResizeMode simply forwards to setResizeMode.
 */
package app.support

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Helper class for video-related SharedPreferences operations
 */
class VideoPrefs(val prefs: SharedPreferences) {
    fun getResizeMode(): String {
        return prefs.getString("resize", "fit") ?: "fit"
    }

    fun setResizeMode(mode: String?) {
        prefs.edit { putString("resize", mode) }
    }

    fun saveResizeMode(mode: String?) = setResizeMode(mode)
}
