package com.google.android.gms.internal.measurement

import android.os.Bundle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The analytics client: runs posted tasks one at a time on its own thread and keeps the app's
 * ids, user id, default parameters, user properties and logged events.
 */
class MeasurementClient(
    @JvmField val appId: String?,
    @JvmField val appIdOrigin: String?,
    @JvmField val appName: String?,
    @JvmField val appInstanceId: String?,
) {
    /**
     * One thread runs tasks in posting order, so two posted tasks never touch the fields below at
     * once.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Counts the event ids made up when the client gives none. */
    @JvmField
    var fallbackEventIdCount = 0L

    /**
     * QueryTask kind 2 pre-increments this, so the first id handed out is 1.
     */
    @JvmField
    var nextEventId = 0L

    @JvmField
    var userId: String? = null

    @JvmField
    val defaultParameters = Bundle()

    @JvmField
    val userProperties = Bundle()

    @JvmField
    val events = ArrayList<Bundle>()

    fun post(task: Runnable) {
        executor.execute(task)
    }

    /** Conditional user properties matching the name and origin; none are set by this client. */
    fun getConditionalUserProperties(name: String?, origin: String?): List<Bundle> = emptyList()

    /** The most user properties an origin may set. */
    fun getMaxUserProperties(origin: String?): Int = 25
}

/** Receives one reply bundle; awaitReply(timeout) waits for it. */
class ReplyReceiver {
    /**
     * Counts down once. A later onReply replaces reply but wakes no new waiter.
     */
    private val latch = CountDownLatch(1)

    @Volatile
    private var reply: Bundle? = null

    fun onReply(bundle: Bundle?) {
        reply = bundle
        latch.countDown()
    }

    /** The reply, or null when none came within timeoutMs. */
    fun awaitReply(timeoutMs: Long): Bundle? {
        try {
            // The boolean result is ignored. After a timeout, reply is still null unless it
            // arrived in the meantime.
            latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // An interrupted wait gives null, the same as no reply.
            return null
        }
        return reply
    }

    companion object {
        /** The "r" value of the reply when it is of type, else null. */
        @JvmStatic
        fun replyValue(bundle: Bundle?, type: Class<*>): Any? {
            // A null bundle, a missing "r" or a value of another type all give null; for example,
            // a Long asked for as String gives null.
            val value = bundle?.get("r") ?: return null
            return if (type.isInstance(value)) value else null
        }
    }
}

/** Answers a query: 0 app id origin, 1 app name, 2 a new event id, 3 app instance id, 4 app id. */
class QueryTask(@JvmField val client: MeasurementClient, @JvmField val receiver: ReplyReceiver, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val reply = Bundle()
        when (kind) {
            0 -> reply.putString("r", client.appIdOrigin)
            1 -> reply.putString("r", client.appName)
            // Pre-increment, so ids start at 1 and rise by one per query.
            2 -> reply.putLong("r", ++client.nextEventId)
            3 -> reply.putString("r", client.appInstanceId)
            else -> reply.putString("r", client.appId)
        }
        receiver.onReply(reply)
    }
}

/** Sets the default event parameters; a null bundle clears them. */
class SetDefaultParamsTask(@JvmField val client: MeasurementClient, @JvmField val params: Bundle?) : Runnable {
    override fun run() {
        // Replaces rather than merges: the earlier defaults are cleared first.
        client.defaultParameters.clear()
        if (params != null) client.defaultParameters.putAll(params)
    }
}

/** Kind 1 sets the user id; kind 0 clears it. */
class SetUserIdTask(@JvmField val client: MeasurementClient, @JvmField val value: String?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 1 clears the id, and value is then ignored.
        client.userId = if (kind == 1) value else null
    }
}

/** Logs an event with the default parameters merged in; kind 1 now, 0 deferred. */
class LogEventTask(
    @JvmField val client: MeasurementClient,
    @JvmField val origin: String?,
    @JvmField val name: String?,
    @JvmField val params: Bundle?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // Defaults go in first, so params with the same key override them; _o, _n and _deferred
        // override both.
        val event = Bundle(client.defaultParameters)
        if (params != null) event.putAll(params)
        event.putString("_o", origin)
        event.putString("_n", name)
        event.putBoolean("_deferred", kind == 0)
        client.events.add(event)
    }
}

/** Replies with the user properties (all of them; origin and name are the filters asked for). */
class UserPropertiesTask(
    @JvmField val client: MeasurementClient,
    @JvmField val origin: String?,
    @JvmField val name: String?,
    @JvmField val includeInternal: Boolean,
    @JvmField val receiver: ReplyReceiver,
) : Runnable {
    override fun run() {
        // Hands over a copy, so later changes to the properties do not show in the reply.
        receiver.onReply(Bundle(client.userProperties))
    }
}
