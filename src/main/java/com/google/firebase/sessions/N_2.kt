// Stands for Firebase Sessions internals that R8 merged into the app (SessionData); the library is
// not a dependency, and only what F_2's last case reads is kept.
package com.google.firebase.sessions

/** A session's stored data; [a] is its details. */
class N_2(val a: U_2)
