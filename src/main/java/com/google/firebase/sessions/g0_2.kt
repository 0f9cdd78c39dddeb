// Stands for Firebase Sessions internals that R8 merged into the app (the subscribers'
// notification type); the library is not a dependency.
package com.google.firebase.sessions

enum class g0_2 { GENERAL }
