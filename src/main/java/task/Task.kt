package task

/**
 * toString is final and always returns name.
 */
abstract class Task(val name: String) {
    val enabled: Boolean
    var group: TaskGroup? = null
    /**
     * Starts at -1 and is not changed here.
     */
    var timestamp: Long = -1

    init {
        this.enabled = true
    }

    abstract fun getDelay(): Long

    final override fun toString(): String {
        return name
    }

}
