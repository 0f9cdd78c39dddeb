package pools

/** Reusable write locks; queue holds the free ones. */
class LockPool(@JvmField val kind: Int) {
    /**
     * ArrayDeque has no locking of its own; free locks are taken from and returned to this queue.
     */
    @JvmField
    val queue = java.util.ArrayDeque<Any?>()
}
