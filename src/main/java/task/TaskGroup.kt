package task

/** The queue a Task belongs to: OkHttp's TaskQueue. */
typealias TaskGroup = okhttp3.internal.concurrent.TaskQueue
