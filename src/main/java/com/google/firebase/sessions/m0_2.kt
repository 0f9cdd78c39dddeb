// Stands for Firebase Sessions internals that R8 merged into the app (the shared session
// repository); the library is not a dependency, and only what F_2's last case calls is kept.
package com.google.firebase.sessions

/** Keeps the latest session data in [h] and tells the session subscribers of a new session id. */
class m0_2 {
    var h: N_2? = null

    /**
     * Notifies the registered session subscribers (Crashlytics, Performance) of [sessionId]. The
     * app registers none, so there is nobody to tell.
     */
    fun a(sessionId: String, type: g0_2) {}
}
