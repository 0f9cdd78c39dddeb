package androidx.work.impl.utils

/** A block of work run for its side effects. */
typealias q_2 = () -> Unit
