package tmpdi

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeystoreStandInTest {
    @Before
    fun setUp() = AndroidKeyStoreProvider.install()

    @Test
    fun encryptedPrefsRoundTrip() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val key = MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val prefs = EncryptedSharedPreferences.create(
            ctx, "auth_prefs", key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        prefs.edit().putString("access_token", "tok").putLong("expires_at", 42L).commit()
        assertEquals("tok", prefs.getString("access_token", null))
        assertEquals(42L, prefs.getLong("expires_at", 0))
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        val aliases = ks.aliases().toList()
        println("ALIASES " + aliases)
        assertTrue(ks.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS))
        // raw file holds no plain key or value
        val raw = ctx.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).all
        println("RAW " + raw.keys)
        assertNull(raw["access_token"])
        // a second instance reads the same values (keysets decrypted with the stored master key)
        val prefs2 = EncryptedSharedPreferences.create(
            ctx, "auth_prefs", MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        assertEquals("tok", prefs2.getString("access_token", null))
    }
}
