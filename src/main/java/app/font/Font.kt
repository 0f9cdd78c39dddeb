/*
 * Wraps an emoji metadata loader callback so that the executor that ran the load is shut down once
 * the outcome, success or failure, has been passed on.
 */
package app.font

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/** Passes the load result on to callback and then shuts the load executor down. */
class ExecutorLoadCallback(
    @JvmField val callback: EmojiCompat.MetadataRepoLoaderCallback,
    @JvmField val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        // Because the shutdown sits in finally, the executor still stops if the wrapped callback
        // throws.
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
