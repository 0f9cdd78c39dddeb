package cache

import android.util.LruCache

/** A cache of at most maxSize entries that drops the least recently used; a miss calls load(key). */
abstract class KeyedCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    /**
     * Return null to leave a miss uncached; LruCache.get then returns null.
     */
    abstract fun load(key: Any): Any?

    override fun create(key: Any): Any? = load(key)
}
