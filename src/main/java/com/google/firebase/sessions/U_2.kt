// Stands for Firebase Sessions internals that R8 merged into the app (SessionDetails); the library
// is not a dependency, and only what F_2's last case reads is kept.
package com.google.firebase.sessions

/** A session's details; [a] is the session id. */
class U_2(val a: String)
