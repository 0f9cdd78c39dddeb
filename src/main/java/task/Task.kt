/*
 * Named unit of work: subclasses supply getDelay(), timestamp starts at -1 and toString() returns
 * the name.
 */
package task

import okhttp3.internal.concurrent.TaskQueue

abstract class Task(val name: String) {
    val enabled: Boolean
    var group: TaskQueue? = null
    var timestamp: Long = -1

    init {
        this.enabled = true
    }

    abstract fun getDelay(): Long

    final override fun toString(): String {
        return name
    }

}
