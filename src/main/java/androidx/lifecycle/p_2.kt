package androidx.lifecycle

/** Recreates the saved-state handles of a registry owner after a process restart. */
class p_2
