package dispatch

/** Delivers a call's result to its callback (DispatchRunnable kinds 13 and 14). */
typealias CallbackTask = app.runnable.DispatchRunnable
