package app.task

/** A task completed by hand: play-services TaskCompletionSource. */
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
