package com.google.common.base

import android.util.Log
import app.security.CipherBuilder
import app.security.CipherSource
import java.security.GeneralSecurityException
import java.security.Security

/**
 * Kind 4: the Android provider policy of a CipherBuilder (payload): GmsCore_OpenSSL, then
 * AndroidOpenSSL, then the default provider. Other kinds keep their entries in cache, in access
 * order.
 */
class EngineFactoryPolicy(@JvmField val kind: Int, @JvmField val payload: Any?) : CipherSource {
    @JvmField
    val cache = LinkedHashMap<Any?, Any?>(0, 0.75f, true)

    @Throws(GeneralSecurityException::class)
    override fun getCipher(algorithm: String): Any? {
        val builder = payload as CipherBuilder
        // Tries each provider in order; a missing provider or a failed build moves on to the next.
        for (name in arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")) {
            val provider = Security.getProvider(name) ?: continue
            try {
                return builder.build(algorithm, provider)
            } catch (e: Exception) {
                Log.d("EngineFactory", "Provider $name failed for $algorithm", e)
            }
        }
        // A null provider means the default provider, and its failure is thrown to the caller.
        return builder.build(algorithm, null)
    }
}
