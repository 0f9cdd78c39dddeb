package app.runnable

import app.auth.AuthUser
import app.local.LocalStore
import androidx.emoji2.text.EmojiCompat
import com.google.android.gms.tasks.TaskCompletionSource

/** An event listener that a muted wrapper stops delivering to. */
class AsyncListener(@JvmField val listener: Listener) {
    /**
     * Volatile, so a mute set on one thread is seen by the thread delivering events.
     */
    @Volatile
    @JvmField
    var muted = false

    fun interface Listener {
        fun onEvent(value: Any?, error: Exception?)
    }
}

/** A query a target listens to. */
class QueryTarget(@JvmField val path: String)

/** The remote side of the sync engine. */
fun interface RemoteStore {
    fun fillWritePipeline()
}

/** The sync engine: local store, remote store, and the write callbacks per user and batch. */
abstract class CatConfiguration(@JvmField val localStore: LocalStore, @JvmField val remoteStore: RemoteStore) {
    @JvmField
    val mutationCallbacks = HashMap<AuthUser?, MutableMap<Int, TaskCompletionSource<Any?>>>()

    @JvmField
    var currentUser: AuthUser? = null

    abstract fun assertCallback(method: String)

    abstract fun emitNewSnapshots(changes: Any?, remoteEvent: Any?)
}

/** emoji2's config loader, which the config keeps protected (getMetadataRepoLoader). */
val EmojiCompat.Config.loader: EmojiCompat.MetadataRepoLoader
    get() = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
        .also { it.isAccessible = true }.invoke(this) as EmojiCompat.MetadataRepoLoader
