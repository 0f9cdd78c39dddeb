package app.concurrent

import java.util.concurrent.Future

/** Completes a future with a value or a failure: Guava's SettableFuture. */
typealias Completer = com.google.common.util.concurrent.SettableFuture<Any?>

/** The future a completer completes. */
class CompleterFuture(@JvmField val delegate: Future<*>)
