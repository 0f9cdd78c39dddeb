package app.security

/** Object whose monitor guards a cache's entries. */
class SecurityLock
