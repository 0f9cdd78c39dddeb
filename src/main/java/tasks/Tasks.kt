package tasks

/** A task's result: a play-services Task. */
typealias TaskResult = com.google.android.gms.tasks.Task<*>

/** Continues a finished task with a new task. */
interface ResultContinuation {
    fun toTask(data: Void?): TaskResult?
}
