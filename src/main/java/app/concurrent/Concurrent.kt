package app.concurrent

import java.util.concurrent.Future

/** Wraps the future whose result DispatchRunnable kind 8 waits for. */
class CompleterFuture(@JvmField val delegate: Future<*>)
