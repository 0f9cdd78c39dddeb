// Stands for Firebase Sessions internals (the subscribers' notification type); the library is not
// a dependency.
package com.google.firebase.sessions

/**
 * The only value, so every notification carries the same type.
 */
enum class SessionNotificationType { GENERAL }
