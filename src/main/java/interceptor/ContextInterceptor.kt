package interceptor

import android.content.Context
import app.support.AuthPrefs
import dagger.hilt.android.EntryPointAccessors
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The app's interceptors that need only a Context, merged into one class; kind selects which.
 * Kind 3 is the QR login client's: auth/tv/qr/login acts for the logged-in user, so it sends the
 * stored access token, taken from the app's AuthPrefs.
 */
class ContextInterceptor(private val kind: Int, private val context: Context) : Interceptor {

    /** Lets this interceptor, built outside the graph, reach the app's AuthPrefs. */
    interface AuthPrefsEntryPoint {
        fun authPrefs(): AuthPrefs
    }

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        3 -> {
            // The entry point is looked up on each request, not cached.
            val authPrefs = EntryPointAccessors.fromApplication(context, AuthPrefsEntryPoint::class.java).authPrefs()
            // An expired or absent token sends no Authorization header at all.
            val token = if (!authPrefs.isExpired()) authPrefs.prefs.getString("access_token", null) else null
            val builder = chain.request().newBuilder()
            if (token != null) {
                // The stored token is sent as it is, with nothing added. header() replaces any
                // Authorization already set.
                builder.header("Authorization", token)
            }
            // Kinds other than 3 forward the request unchanged.
            chain.proceed(builder.build())
        }
        else -> chain.proceed(chain.request())
    }
}
