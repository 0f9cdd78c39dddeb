package installations

import com.google.android.gms.tasks.Task

/** An installation auth token. */
class AuthToken(@JvmField val token: String?, @JvmField val expiresInSecs: Long)

/** Issues auth tokens for this app installation. */
interface Installations {
    fun getAuthToken(): Task<AuthToken>
}
