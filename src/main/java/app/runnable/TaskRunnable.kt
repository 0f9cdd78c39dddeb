/*
 * Runs one of three deferred actions, chosen by kind, on up to five untyped values cast to the
 * types that branch expects. Kind 0 initializes the client once an authentication task completes.
 * Kind 1 runs a block and reports its outcome to both live data and a future. Every other kind
 * starts a queued task and chains a relay runnable onto its completion.
 */
package app.runnable

import app.auth.AuthUser
import app.client.ClientCore
import app.databinding.FragmentTvChannelBinding
import app.relay.RelayRunnable
import app.remote.RemoteOptions
import app.session.QueuedTask
import app.session.TaskCallback
import app.support.CommandQueue
import app.trace.TraceUtil

import android.content.Context
import android.os.Trace

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.MoreExecutors
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture

import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred actions, chosen by [kind], on up to five captured values.
 */
class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val client = first as ClientCore
                val source = second as TaskCompletionSource<Any?>
                val context = third as Context
                val binding = fourth as FragmentTvChannelBinding
                val options = fifth as RemoteOptions
                try {
                    // Tasks.await blocks until the auth task finishes, so this branch must run off
                    // the main thread; interruption or task failure is rethrown wrapped in a
                    // RuntimeException.
                    client.initialize(context, Tasks.await(source.task) as AuthUser, binding, options)
                } catch (e1: InterruptedException) {
                    throw RuntimeException(e1)
                } catch (e1: ExecutionException) {
                    throw RuntimeException(e1)
                }
            }

            1 -> {
                val tracer = first as androidx.work.OperationState
                val label = second as String
                val block = third as Function0<*>
                val liveData = fourth as MutableLiveData<Any?>
                val completer = fifth as SettableFuture<Any?>
                tracer.javaClass

                // Tracing is checked once, so the section is ended only if it was begun.
                val traceEnabled = TraceUtil.isEnabled()
                try {
                    if (traceEnabled) {
                        Trace.beginSection(TraceUtil.sectionName(label))
                    }
                    try {
                        block()
                        val success = androidx.work.OperationState.SUCCESS
                        // Success is published twice: posted to the live data and set on the
                        // future.
                        liveData.postValue(success)
                        completer.set(success)
                    } catch (error: Throwable) {
                        // A failure posts an OperationFailure that wraps the error and fails the
                        // future with the same error.
                        liveData.postValue(androidx.work.OperationFailure(error))
                        completer.setException(error)
                    }
                } finally {
                    if (traceEnabled) Trace.endSection()
                }
            }

            else -> {
                val queue = first as CommandQueue
                val task = second as QueuedTask
                val started = third as AtomicBoolean
                val callback = fourth as TaskCallback
                val finished = fifth as AtomicBoolean
                // The relay is attached with the direct executor, so it runs on whichever thread
                // completes the queued task, carrying the queue, both flags and the callback.
                task.run().addListener(RelayRunnable(queue, started, callback, finished, 4), MoreExecutors.directExecutor())
            }
        }
    }
}
