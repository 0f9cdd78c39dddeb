package tasks

/** A pending result: a play-services Task. */
typealias PendingTask = com.google.android.gms.tasks.Task<*>
