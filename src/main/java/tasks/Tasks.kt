package tasks

import com.google.android.gms.tasks.Task

/** Continues a finished task with a new task. */
interface ResultContinuation {
    /**
     * data carries no value: Void's only value is null.
     */
    fun toTask(data: Void?): Task<*>?
}
