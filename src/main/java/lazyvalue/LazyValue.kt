package lazyvalue

/** A value created on first request and kept. */
interface LazyValue {
    /**
     * Returns the same instance on every call after the first.
     */
    fun getValue(): Any
}
