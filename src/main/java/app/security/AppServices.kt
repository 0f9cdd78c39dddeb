/*
 * Groups several small factory and callback implementations with a shared watchdog queue of
 * timeout nodes. scheduleTimeout and awaitTimeout share the static list headed by
 * TimeoutNode.head, guarded by TimeoutNode.lock and its condition. Scheduling inserts a node in
 * expiry order and wakes the waiter when the first node changes, while awaitTimeout removes the
 * first expired node. The other methods return fixed values, build a Mac or size a card's
 * background and padding.
 */
package app.security

import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.preference.ListPreference
import androidx.preference.Preference
import bytes.TimeoutNode
import cardview.CardViewHolder
import androidx.media3.common.Format
import imageloader.ImageUrl
import imageloader.Loader
import imageloader.LoaderFactory
import imageloader.LoaderRegistry
import imageloader.WrappingLoader
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import kotlin.concurrent.withLock
import kotlin.math.ceil
import media.Clock
import androidx.media3.datasource.DataSpec
import media.FixedClock
import prefs.SummarySource
import roundrect.CardBackground
import roundrect.CardBackgroundHelper
import seeking.StreamSeeker
import androidx.media3.extractor.text.SubtitleParser
import subtitle.SubtitleParserFactory
import viewmodel.ClockFactory
import watchdog.WatchdogThread

class AppServices : CipherBuilder, StreamSeeker, SubtitleParserFactory, ClockFactory, LoaderFactory, SummarySource {

    companion object {
        @JvmField
        var instance: AppServices? = null

        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean): Unit = TimeoutNode.lock.withLock {
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val nanoTime = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + nanoTime
            } else {
                // A zero timeout with no deadline leaves nothing to schedule, so it fails with an
                // AssertionError.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            val remaining = node.timeoutAt - nanoTime
            // Insert the node into the list, which is kept sorted by remaining time.
            var prev: TimeoutNode = TimeoutNode.head!!
            var next: TimeoutNode?
            while (true) {
                next = prev.next
                // Remaining times are all measured from the same nanoTime snapshot. The strict <
                // puts a new node after any existing node with an equal expiry.
                if (next == null || remaining < next.timeoutAt - nanoTime) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a node inserted at the front changes how long the watchdog should sleep, so
            // only then is the waiter signalled.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Runs with TimeoutNode.lock held, as Condition.await requires. It returns the head
         * sentinel when the list stayed empty for a full idle period, and null when the caller
         * should check again (an early wake-up, or a first node not yet due). Otherwise it returns
         * the unlinked first node, marked with state 2.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            val head: TimeoutNode = TimeoutNode.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // A node added during the wait, or a wake-up before the idle period ran out,
                // returns null instead of the sentinel.
                if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                    return TimeoutNode.head
                }
                return null
            }
            val nanoTime = System.nanoTime()
            val waitNanos = node.timeoutAt - nanoTime
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            TimeoutNode.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }
    }

    override fun buildLoader(registry: LoaderRegistry): Loader {
        return WrappingLoader(registry.loaderFor(ImageUrl::class.java, InputStream::class.java), 1)
    }

    override fun read(dataSpec: DataSpec): Long {
        return -1L
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun build(algorithm: String, provider: Provider?): Any? {
        if (provider == null) {
            return Mac.getInstance(algorithm)
        }
        return Mac.getInstance(algorithm, provider)
    }

    override fun createClock(): Clock {
        return FixedClock(-9223372036854775807L)
    }

    override fun seekTo(position: Long) {}

    override fun supportsFormat(format: Format?): Boolean {
        return false
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: Preference = preference as ListPreference
        if (TextUtils.isEmpty(null)) {
            return listPreference.c.getString(2131952080)
        }
        return null
    }

    /**
     * The background is rebuilt and invalidated only when the radius or either card flag differs
     * from what it holds. Padding is zero without compat padding; otherwise each side is the
     * ceiling of the helper's result, so 4.2 becomes 5.
     */
    fun setCardRadius(u: CardViewHolder, radius: Float) {
        val drawable = u.background
        val background = drawable as CardBackground
        val cardView = u.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            u.setPadding(0, 0, 0, 0)
            return
        }
        val current = u.background as CardBackground
        var rad: Float = current.radius
        val shadowSize: Float = current.shadowSize
        var horizontal: Int = ceil(CardBackgroundHelper.calculateHorizontalPadding(rad, shadowSize, cardView.preventCornerOverlap)).toInt()
        val vertical: Int = ceil(CardBackgroundHelper.calculateVerticalPadding(rad, shadowSize, cardView.preventCornerOverlap)).toInt()
        u.setPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun createParser(format: Format?): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getTrackType(format: Format?): Int {
        return 1
    }
}
