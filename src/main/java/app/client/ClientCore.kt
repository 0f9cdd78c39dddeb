package app.client

import android.content.Context
import app.auth.AuthUser
import app.remote.RemoteOptions

/** The client: initialize sets it up for a user, and syncEngine is its sync engine afterwards. */
abstract class ClientCore {
    /**
     * Starts null; read it only after initialize has run.
     */
    @JvmField
    var syncEngine: Any? = null

    abstract fun initialize(context: Context, user: AuthUser, settings: Any?, options: RemoteOptions)
}
