package crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKey

/**
 * MasterKey.Builder as the DI graph drives it: keyScheme holds the key scheme as its position in
 * MasterKey.KeyScheme plus one (0 = none set), keyGenParameterSpec a spec given instead.
 */
class MasterKeyBuilder(private val context: Context) {
    var keyGenParameterSpec: KeyGenParameterSpec? = null

    var keyScheme: Int = 0

    fun build(): MasterKey {
        val builder = MasterKey.Builder(context)
        // MasterKey.Builder throws if both a spec and a scheme are set, so set only one of them.
        keyGenParameterSpec?.let { builder.setKeyGenParameterSpec(it) }
        if (keyScheme != 0) {
            // For example, keyScheme 1 selects the first KeyScheme entry, and 0 keeps the
            // builder's default.
            builder.setKeyScheme(MasterKey.KeyScheme.entries[keyScheme - 1])
        }
        return builder.build()
    }
}
