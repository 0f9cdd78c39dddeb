/*
 * Groups many unrelated deferred actions into one Runnable. Each instance holds three untyped
 * values and an integer kind, and run() casts those values to the types that kind expects before
 * acting on them. Callers must pair each kind with values of matching types, or the casts throw
 * when run() executes. The actions include local mutation writes and query target allocation,
 * emoji font loading, media period and DRM event forwarding, completion of futures, work-execution
 * bookkeeping, view transition completion, Retrofit callback delivery, media session commands and
 * intent handling. Instances share no state; each run works only on what it captured.
 */
package app.runnable

import app.analytics.EventCollector
import app.client.ClientCore
import app.compat.ListenerRunnable
import app.concurrent.CompleterFuture
import app.core.CommandResultLogger
import app.drm.DrmEventDispatcher
import app.drm.DrmEventListener
import app.emoji.EmojiLoader
import app.font.ExecutorLoadCallback
import app.fragment.EffectController
import app.fragment.TransitionEffect
import app.local.LocalStore
import app.local.QueryPurpose
import app.local.TargetData
import app.local.TargetSlot
import app.local.WriteResult
import app.messaging.IntentHandler
import app.model.DocumentKey
import app.model.Mutation
import app.ops.LocalWriteOperation
import app.playback.PeriodLookup
import app.session.ControllerInfo
import app.session.ControllerListener
import app.session.MediaButtonHandler
import app.session.PlayerCommand
import app.session.PlayerCommandHelper
import app.session.PlayerState
import app.session.SessionCommand
import app.session.SessionCommands
import app.session.SessionController
import app.session.SessionCore
import app.session.SessionResult
import app.session.StubTask
import app.source.PeriodId
import app.store.StoreException
import app.support.CallbackRelay
import app.util.CommonUtils
import app.util.TimeSpan
import app.video.SurfaceBinder
import app.work.WorkLauncher


import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.media3.exoplayer.MediaSourceListEvents

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import androidx.work.impl.WorkSpecs
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.collect.ImmutableList

import java.io.IOException
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Response

/**
 * Runs one of several deferred actions, chosen by [kind], on the captured [target], [argument] and [extra].
 */
class DispatchRunnable(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {
    /**
     * Builds the custom-command variant (kind 15): the controller becomes target, the action
     * string the argument and the bundle the extra; only these three values are kept.
     */
    constructor(listener: ControllerListener, controller: SessionController, action: String, extras: Bundle) : this(target = controller, argument = action, extra = extras, kind = 15)
    /**
     * Builds a kind 7 runnable, the variant that completes the future with the block's return
     * value rather than null.
     */
    constructor(cancelled: AtomicBoolean, completer: SettableFuture<Any?>, block: Function0<*>) : this(target = cancelled, argument = completer, extra = block, kind = 7)

    override fun run() {
        // Each branch depends on receiving values of the types it casts to; any kind outside 0 to
        // 19, negatives included, falls to the intent-handling branch.
        when (kind) {
            0 -> {
                val listener = target as AsyncListener
                val value = argument
                // The cast is to a non-null type, so extra must be a StoreException here; a null
                // extra fails the cast before the listener is reached.
                val error = extra as StoreException
                // A muted listener drops the event; otherwise value and error are delivered
                // together in one call.
                if (!listener.muted) listener.listener.onEvent(value, error)
            }

            1 -> {
                val client = target as ClientCore
                val mutations = argument as List<Mutation>
                val source = extra as TaskCompletionSource<Any?>

                // The mutations are written locally in one transaction, the caller's completion
                // source is filed under the new batch id, and then snapshots are emitted and the
                // write pipeline is filled.
                val syncEngine = client.syncEngine as CatConfiguration
                syncEngine.assertCallback("writeMutations")
                val localStore = syncEngine.localStore
                val timestamp = TimeSpan(Date())
                // Keys go into a set, so several mutations on the same document yield a single
                // key.
                val set = HashSet<DocumentKey>()
                for (mutation in mutations) set.add(mutation.key)
                val result = localStore.persistence.runTransaction("Locally write mutations", LocalWriteOperation(localStore, set, mutations, timestamp)) as WriteResult
                val batchId = result.batchId
                val callbacks = syncEngine.mutationCallbacks
                // Callbacks are grouped per current user; the first write for a user creates that
                // user's map.
                var map = callbacks[syncEngine.currentUser]
                if (map == null) {
                    map = HashMap()
                    callbacks[syncEngine.currentUser] = map
                }
                // HashMap put replaces any source already stored under the same batch id.
                map[batchId] = source
                // The source is registered before snapshots are emitted and before the pipeline is
                // filled.
                syncEngine.emitNewSnapshots(result.changes, null)
                syncEngine.remoteStore.fillWritePipeline()
            }

            2 -> {
                val localStore = target as LocalStore
                val slot = argument as TargetSlot
                val query = extra as QueryTarget

                // Target ids advance in steps of two: with nextId 4 the new target gets 4 and the
                // generator moves to 6, so every id issued here keeps the parity of the first.
                val generator = localStore.targetIdGenerator
                val targetId = generator.nextId
                generator.nextId = targetId + 2
                slot.targetId = targetId
                // The new target is stamped with the persistence layer's current sequence number
                // and the LISTEN purpose, and the slot receives both id and data.
                val targetData = TargetData(query, targetId, localStore.persistence.referenceDelegate().currentSequenceNumber(), QueryPurpose.LISTEN)
                slot.targetData = targetData

                val cache = localStore.targetCache
                cache.addTarget(targetData)
                val newTargetId = targetData.targetId
                // The cache's high-water marks only move upward: if highestTargetId is already 10,
                // a new id of 6 leaves it at 10; the sequence number below follows the same rule.
                if (newTargetId > cache.highestTargetId) cache.highestTargetId = newTargetId

                val sequenceNumber = targetData.sequenceNumber
                if (sequenceNumber > cache.lastSequenceNumber) cache.lastSequenceNumber = sequenceNumber

                cache.targetCount += 1
                // saveMetadata comes after the count and both marks are updated, so all three
                // changes are written together.
                cache.saveMetadata()
            }

            3 -> {
                val emojiLoader = target as EmojiLoader
                val callback = argument as MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor

                try {
                    // A missing font config is thrown inside the try, so it takes the same failure
                    // path as a loader error.
                    val config = CommonUtils.createEmojiFontConfig(emojiLoader.context) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                    // On success the executor stays alive for the load callback; it is shut down
                    // only on the failure path.
                    config.setLoadingExecutor(executor)
                    config.loader.load(ExecutorLoadCallback(callback, executor))
                } catch (t: Throwable) {
                    // Any Throwable, Errors included, is reported to the callback before the
                    // executor is shut down.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }

            4 -> {
                val owner = target as androidx.media3.exoplayer.AnalyticsCollectorHolder
                val periods = argument as ImmutableList<*>
                val current = extra as PeriodId
                val collector = owner.collector

                val list: List<*> = periods
                val tracker = collector.queueTracker
                val start = collector.player
                start.javaClass
                tracker.javaClass

                // The old queue is replaced wholesale by an immutable copy of the new list.
                tracker.periodQueue = ImmutableList.copyOf(list)
                // With an empty list the playing and reading periods keep their previous values;
                // otherwise the first period becomes the playing one and the captured current
                // period becomes the reading one.
                if (list.isNotEmpty()) {
                    tracker.playingPeriod = list[0] as PeriodId
                    current.javaClass
                    tracker.readingPeriod = current
                }

                // A current period that is already set is kept; only a missing one is resolved
                // from the player, the new queue, the playing period and the tracker's period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodLookup.resolveCurrentPeriod(start, tracker.periodQueue, tracker.playingPeriod, tracker.period)
                }

                // The timeline refresh runs in every case, after the queue fields are settled.
                tracker.updateTimeline(start.currentTimeline())
            }

            5 -> {
                val owner = target as MediaSourceListEvents
                val ids = argument as Pair<Int, PeriodId>
                val error = extra as Exception
                val collector = owner.eventListener.collector as EventCollector
                // The pair supplies the window index first and the period id second.
                collector.onDrmError(ids.first, ids.second, error)
            }

            6 -> {
                val cancelled = target as AtomicBoolean
                val completer = argument as SettableFuture<Any?>
                val block = extra as () -> Unit
                // When the cancelled flag is set, the block is skipped and the completer is left
                // untouched.
                if (!cancelled.get()) {
                    try {
                        block()
                        // This variant discards whatever the block produces and completes with
                        // null once the block returns.
                        completer.set(null)
                    } catch (t: Throwable) {
                        // Any Throwable from the block fails the future instead of escaping run().
                        completer.setException(t)
                    }
                }
            }

            7 -> {
                val cancelled = target as AtomicBoolean
                val completer = argument as SettableFuture<Any?>
                val block = extra as Function0<*>
                if (!cancelled.get()) {
                    try {
                        // Unlike kind 6, the block's return value becomes the future's value.
                        completer.set(block())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }

            8 -> {
                val processor = target as androidx.work.impl.Processor
                val future = argument as CompleterFuture
                val runner = extra as androidx.work.impl.WorkerWrapper

                // A failed or interrupted wait keeps the default of rescheduling.
                var reschedule = true
                try {
                    // Blocks this thread until the worker's future finishes; its Boolean result
                    // decides whether rescheduling is reported.
                    reschedule = future.delegate.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }

                // Cleanup, logging and listener notification all run under the processor's lock,
                // so no other code holding that lock interleaves with them.
                synchronized(processor.lock) {
                    val workKey = WorkSpecs.generationalId(runner.workSpec)
                    val workSpecId = workKey.id
                    // Identity check: the entry is removed only while this exact wrapper is
                    // registered for the id; a different wrapper under the same id is left in
                    // place.
                    if (processor.getWorkerWrapperUnsafe(workSpecId) === runner) processor.cleanUpWorkerUnsafe(workSpecId)

                    androidx.work.Logger.get().debug(
                        androidx.work.impl.Processor.TAG,
                        androidx.work.impl.Processor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )

                    // Every outer listener receives the generational id and the reschedule flag,
                    // even when no cleanup took place.
                    val listIterator = processor.outerListeners.iterator()
                    while (listIterator.hasNext()) {
                        (listIterator.next() as androidx.work.impl.ExecutionListener).onExecuted(workKey, reschedule)
                    }
                }
            }

            9 -> {
                val launcher = target as WorkLauncher
                val startStopToken = argument as androidx.work.impl.StartStopToken
                val runtimeExtras = extra as androidx.work.OperationState
                (launcher.processor as androidx.work.impl.Processor).startWork(startStopToken, runtimeExtras)
            }

            10 -> {
                val container = target as ViewGroup
                val view = argument as View
                val effect = extra as TransitionEffect
                // The view's transition is ended on the container before the effect is marked
                // complete through its controller.
                container.endViewTransition(view)
                (effect.operation.controller as EffectController).complete(effect)
            }

            11 -> {
                val input = target as com.google.common.util.concurrent.ListenableFuture<*>
                val output = argument as SettableFuture<Any>
                val function = extra as com.google.common.util.concurrent.AsyncFunction<Any?, Any?>

                val value: Any?
                try {
                    // Futures.getDone expects input to be finished already; if it is not, the
                    // resulting IllegalStateException is caught as a RuntimeException and fails
                    // output.
                    value = Futures.getDone(input)
                } catch (e2: CancellationException) {
                    // A cancelled input cancels output without interrupting it.
                    output.cancel(false)
                    return
                } catch (e2: ExecutionException) {
                    val cause = e2.cause
                    // The failure's cause is passed on; only an ExecutionException without a cause
                    // is set as itself.
                    output.setException(cause ?: e2)
                    return
                } catch (e2: RuntimeException) {
                    output.setException(e2)
                    return
                } catch (e2: Error) {
                    output.setException(e2)
                    return
                }
                try {
                    // output adopts the future returned by the function and completes when that
                    // one does; an exception thrown by apply fails output directly.
                    output.setFuture(function.apply(value))
                } catch (t: Throwable) {
                    output.setException(t)
                }
            }

            12 -> {
                val future = target as SettableFuture<Any>
                val task = argument as Runnable
                val result = extra as SessionResult
                try {
                    // A cancelled future skips the task; otherwise the task runs first and the
                    // prepared result is set only after it returns.
                    if (!future.isCancelled) {
                        task.run()
                        future.set(result)
                    }
                } catch (t: Throwable) {
                    // A throwing task fails the future instead of setting the result.
                    future.setException(t)
                }
            }

            13 -> {
                val relay = target as CallbackRelay
                val callback = argument as retrofit2.Callback<kotlin.Any>
                val response = extra as Response<Any>
                val call = relay.call as retrofit2.ExecutorCallbackCall<Any>
                // A call canceled before this runs is reported as a failure with an IOException,
                // and the response is not delivered.
                if (call.delegate.isCanceled) callback.onFailure(call, IOException("Canceled")) else callback.onResponse(call, response)
            }

            14 -> {
                val relay = target as CallbackRelay
                val callback = argument as retrofit2.Callback<kotlin.Any>
                // extra must be a non-null Throwable, since it is cast to one when the failure is
                // delivered.
                val error = extra
                callback.onFailure(relay.call as retrofit2.ExecutorCallbackCall<Any>, error as Throwable)
            }

            15 -> {
                val controller = target as SessionController
                val action = argument as String
                val extras = extra as Bundle
                // The thread check runs before each read of the controller's state.
                controller.checkThread()
                val impl = controller.impl
                // A disconnected controller offers no commands, so no match is found and nothing
                // is sent.
                val available = if (!impl.isConnected()) SessionCommands.EMPTY else impl.availableCommands()

                // Only a custom command (code 0) with the requested action is sent.
                var match: SessionCommand? = null
                val it = available.commands.iterator()
                while (true) {
                    if (!it.hasNext()) break
                    val candidate = it.next() as SessionCommand
                    // Matching stops at the first candidate found, and the String comparison of
                    // actions is case-sensitive.
                    if (candidate.code == 0 && candidate.action.equals(action)) {
                        match = candidate
                        break
                    }
                }

                if (match != null) {
                    controller.checkThread()
                    // Available commands are read again just before sending, and the match must
                    // still be among them.
                    val current = if (!impl.isConnected()) SessionCommands.EMPTY else impl.availableCommands()
                    if (current.commands.contains(match)) {
                        // The outgoing command carries the caller's action and extras, not the
                        // matched command object.
                        val command = SessionCommand(action, extras)
                        val bundle = Bundle.EMPTY
                        controller.checkThread()

                        val future: com.google.common.util.concurrent.ListenableFuture<*> = if (!impl.isConnected()) {
                            // When disconnected at this point, the result is an already completed
                            // SessionResult with code -100 and nothing is sent.
                            Futures.immediateFuture(SessionResult(-100))
                        } else {
                            impl.sendCommand(command)
                        }
                        // With the direct executor, the logger runs on whichever thread completes
                        // the future, or right away if it is already done.
                        future.addListener(ListenerRunnable(18, future, CommandResultLogger(action)), MoreExecutors.directExecutor())
                    }
                }
            }

            16 -> {
                val handler = target as MediaButtonHandler
                val controllerInfo = argument as ControllerInfo
                val keyEvent = extra as KeyEvent
                val session = handler.session as SessionCore
                // Key events from the system controller go straight to the session's button
                // handling; any other controller gets stub task 7 dispatched with its user info.
                if (session.isSystemController(controllerInfo)) {
                    session.handleMediaButton(keyEvent, false, false)
                } else {
                    val stub = session.stub
                    val userInfo = controllerInfo.userInfo
                    userInfo.javaClass
                    stub.javaClass
                    stub.dispatch(1, StubTask(stub, 7), userInfo, true)
                }
                // The pending task is cleared on both paths, after the event has been handled.
                handler.pendingTask = null
            }

            17 -> {
                val session = target as SessionCore
                val state = argument as PlayerState
                val command = extra as PlayerCommand
                // A released session ignores the command.
                if (!session.isReleased()) {
                    val wrapper = session.playerWrapper
                    state.javaClass
                    PlayerCommandHelper.execute(wrapper, command)
                }
            }

            18 -> {
                val dispatcher = target as DrmEventDispatcher
                val listener = argument
                // The listener receives the dispatcher's own window index and period id along with
                // the error.
                val error = extra as Exception
                (listener as DrmEventListener).onDrmError(dispatcher.windowIndex, dispatcher.periodId, error)
            }

            // Binding is delegated to a static helper that takes the binder, the surface view and
            // the scheduled runnable.
            19 ->
                SurfaceBinder.bind(target as SurfaceBinder, argument as SurfaceView, extra as androidx.media3.exoplayer.ScheduledRunnable)
            else -> {
                val handler = target as IntentHandler
                val intent = argument as Intent
                val source = extra as TaskCompletionSource<Any?>
                // The completion source gets a null result even if handle throws; the exception
                // still propagates out of run() afterwards.
                try {
                    handler.handle(intent)
                } finally {
                    source.setResult(null)
                }
            }
        }
    }

}
