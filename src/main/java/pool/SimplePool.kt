/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack: release stores at
 * index size and acquire takes the top, so the most recently released object comes back first.
 */
package pool

import androidx.core.util.Pools
import common.PooledItem

open class SimplePool : Pools.Pool<Any> {
    val elements: Array<Any?>
    var size: Int = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        // A zero or negative capacity is rejected; the no-argument constructor uses 256.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.elements = arrayOfNulls<Any>(maxPoolSize)
    }

    constructor() {
        this.elements = arrayOfNulls<Any>(256)
    }

    override fun release(instance: Any): Boolean {
        // The identity scan costs O(size); a duplicate release throws rather than letting one
        // object be handed out twice.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = elements[lastPooledIndex]
            // Clearing the slot drops the pool's reference to the handed-out object.
            elements[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    private fun isInPool(instance: Any): Boolean {
        for (i in 0..size - 1) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike release, push skips the duplicate check and silently drops the item when full.
     */
    fun push(instance: PooledItem) {
        if (size < elements.size) {
            elements[size] = instance
            size++
        }
    }
}
