/*
 * Opens a named SharedPreferences file through EncryptedSharedPreferences with a caller-supplied
 * MasterKey; the one method holds no state, and each call builds a new instance from its
 * arguments.
 */
package view

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Reading values back needs the same name and master key that wrote them.
 */
object ViewFinder {
    /**
     * Preferences file name encrypted under masterKey: keys with AES256-SIV, values with
     * AES256-GCM.
     */
    @JvmStatic
    fun createEncryptedPrefs(masterKey: MasterKey, context: Context, name: String): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
