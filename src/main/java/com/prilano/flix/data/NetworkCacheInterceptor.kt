package com.prilano.flix.data

import android.content.Context
import android.net.ConnectivityManager
import app.support.AuthPrefs
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor of the main API client: sends the stored access token as Authorization, as the
 * players send it (the raw token; nothing once it has expired), and reads GET replies from the
 * HTTP cache while the device has no network.
 */
class NetworkCacheInterceptor(
    private val context: Context,
    private val authPrefs: AuthPrefs
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // An expired or absent token means no Authorization header is sent at all.
        val token = if (!authPrefs.isExpired()) authPrefs.prefs.getString("access_token", null) else null
        if (token != null) {
            builder.header("Authorization", token)
        }
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, FORCE_CACHE answers from the cache, or fails with 504 when
        // nothing is cached, instead of trying the network.
        if (connectivity.activeNetwork == null) {
            builder.cacheControl(CacheControl.FORCE_CACHE)
        }
        return chain.proceed(builder.build())
    }
}
