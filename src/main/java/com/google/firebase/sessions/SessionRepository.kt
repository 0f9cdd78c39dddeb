// Stands for Firebase Sessions internals (the shared session repository); the library is not a
// dependency, and only what StateCollector's last case calls is kept.
package com.google.firebase.sessions

/**
 * Keeps the latest session data in [localSessionData] and tells the session subscribers of a new
 * session id.
 */
class SessionRepository {
    /**
     * Null until a session's data is stored, so readers must handle null.
     */
    var localSessionData: SessionData? = null

    /**
     * Notifies the registered session subscribers (Crashlytics, Performance) of [sessionId]. The
     * app registers none, so there is nobody to tell.
     */
    fun notifySubscribers(sessionId: String, type: SessionNotificationType) {}
}
