// Stands for Firebase Sessions internals (SessionDetails); the library is not a dependency, and
// only what StateCollector's last case reads is kept.
package com.google.firebase.sessions

/** A session's details: its [sessionId]. */
class SessionDetails(val sessionId: String)
