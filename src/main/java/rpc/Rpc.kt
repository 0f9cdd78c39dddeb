package rpc

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Version facts about this app and Google Play services, looked up once and kept. */
class ClientMetadata(@JvmField val context: Context) {
    @JvmField var gmsVersionCode = 0
    @JvmField var appVersionCode: String? = null
    @JvmField var appVersionName: String? = null

    /**
     * Returns null, not an exception, when the package is not installed.
     */
    fun getPackageInfo(packageName: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @Synchronized
    fun getAppVersionCode(): String? {
        // Filled on first use. If the lookup fails the field stays null and the next call tries
        // again.
        if (appVersionCode == null) populateAppVersionInfo()
        return appVersionCode
    }

    /**
     * Synchronized with the getter so concurrent callers don't interleave the two writes.
     */
    @Synchronized
    fun populateAppVersionInfo() {
        // Leaves both fields unchanged when the package info is missing.
        val info = getPackageInfo(context.packageName) ?: return
        // The int versionCode is stored as text.
        appVersionCode = info.versionCode.toString()
        appVersionName = info.versionName
    }
}

/** The RPC client of one instance id: the app, its metadata and the services it talks to. */
class GmsRpc(
    @JvmField val app: Any?,
    @JvmField val metadata: Any?,
    @JvmField val messenger: Any?,
    @JvmField val userAgentProvider: Any?,
    @JvmField val heartbeatProvider: Any?,
    @JvmField val installations: Any?,
)

/** Executors for RPC responses and completion listeners. */
object RpcExecutors {
    /**
     * Runs each task inline on the thread that completes the response.
     */
    @JvmField val responseExecutor: Executor = Executor { it.run() }
    /**
     * A single thread, so listeners run one at a time in submission order.
     */
    @JvmField val listenerExecutor: Executor = Executors.newSingleThreadExecutor()
}

/** A token stored for a sender and scope, with the app version and time it was issued under. */
class StoredToken(@JvmField val token: String, @JvmField val appVersion: String?, @JvmField val timestamp: Long)
