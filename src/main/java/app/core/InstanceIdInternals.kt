package app.core

import com.google.firebase.iid.FirebaseInstanceId
import java.util.WeakHashMap
import java.util.concurrent.Executor
import rpc.GmsRpc
import rpc.RpcExecutors

// FirebaseInstanceId's own RPC client (d) and task executor (a), which requestToken reads; the
// FirebaseInstanceId stand-in keeps neither, so the client is registered here per instance.
private val instanceRpcs = WeakHashMap<FirebaseInstanceId, GmsRpc>()

/**
 * Must run before d is read for this instance; a second call replaces the earlier client.
 */
fun registerInstanceRpc(instanceId: FirebaseInstanceId, rpc: GmsRpc) {
    // WeakHashMap is not thread-safe, so every access locks the map; weak keys let an instance and
    // its entry be collected together.
    synchronized(instanceRpcs) { instanceRpcs[instanceId] = rpc }
}

/**
 * Throws IllegalStateException when no client was registered for this instance.
 */
val FirebaseInstanceId.d: GmsRpc
    get() = synchronized(instanceRpcs) { instanceRpcs[this] } ?: throw IllegalStateException("No RPC client for $this")

val FirebaseInstanceId.a: Executor
    get() = RpcExecutors.responseExecutor
