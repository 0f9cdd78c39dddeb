package app.auth

/** The signed-in user a client acts for; uid is null when unauthenticated. */
class AuthUser(@JvmField val uid: String?) {
    /**
     * Two unauthenticated users, both with a null uid, compare equal.
     */
    override fun equals(other: Any?) = other is AuthUser && other.uid == uid

    override fun hashCode() = uid?.hashCode() ?: 0
}
