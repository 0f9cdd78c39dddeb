package pool

/**
 * Simple synchronized pool of objects.
 *
 * Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {

    val lock = Any()

    /**
     * release and acquire hold lock, so each size check and slot update acts as one step.
     */
    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
