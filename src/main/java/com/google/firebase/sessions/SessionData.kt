// Stands for Firebase Sessions internals (SessionData); the library is not a dependency, and only
// what StateCollector's last case reads is kept.
package com.google.firebase.sessions

/** A session's stored data with its [sessionDetails]. */
class SessionData(val sessionDetails: SessionDetails)
