package pool

/** The pool contract SimplePool implements: androidx.core.util.Pools.Pool. */
typealias Pool = androidx.core.util.Pools.Pool<Any>
