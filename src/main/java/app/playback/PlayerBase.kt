/*
 * Gathers several unrelated helpers behind one abstract base, and each reads the single delegate
 * `_alt` as the type it needs: a Shimmer, a timeline Window, a pending-message queue, an observer
 * set, a keyframe list, a TransitionOperation, a ConfigSource or session transport controls. The
 * Player methods cast this to ExoPlayer and turn skip, seek and playlist requests into calls on
 * that player or into the abstract seekToPosition. Timeline lookups reuse the Window delegate as a
 * scratch object. Shimmer settings are read by applyAttributes and turned into gradient stops by
 * prepareGradient. Subclasses supply seeking, building, key-format handling and the callbacks for
 * the observer set becoming non-empty or empty.
 */
package app.playback

import android.content.Context
import android.content.res.TypedArray
import android.support.v4.media.session.MediaControllerCompat
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline.Window
import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatableValue
import app.clock.Clock
import app.common.Preconditions
import app.fragment.TransitionOperation
import app.keyframe.Keyframe
import app.loader.DelegatingModelLoader
import app.loader.ModelLoader
import app.loader.ModelLoaderFactory
import app.loader.ModelSource
import app.mediautil.MediaUtil
import app.pool.PendingMessage
import app.shimmer.Shimmer
import app.support.CharTables
import app.measurement.ConfigComponent
import app.measurement.ConfigSource
import app.measurement.ContextProvider
import app.measurement.Scheduler
import app.util.DecorViewHolder
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.common.collect.ImmutableList
import com.google.crypto.tink.shaded.protobuf.S_2
import com.google.crypto.tink.shaded.protobuf.h_2
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Marks an unknown time or duration; every comparison below treats it as "not known" rather than
 * as a real time.
 */
private const val TIME_UNSET = -9223372036854775807L
/**
 * Returned by timeline neighbor lookups when no such window exists.
 */
private const val INDEX_UNSET = -1
private const val REPEAT_MODE_OFF = 0
private const val REPEAT_MODE_ONE = 1
/**
 * Limit on the mode-8 queue, which addToPendingQueue enforces by dropping new messages.
 */
private const val MAX_PENDING_MESSAGES = 20

/**
 * Replaces the top 8 bits of an ARGB color with alpha clamped to 0..1 and scaled to 0..255. For
 * example, 0.5 on 0xFF336699 gives 127 and so 0x7F336699, while 2.0 clamps to 255.
 */
private fun Int.changeAlpha(alpha: Float) =
    (alpha.coerceAtLeast(0.0f).coerceAtMost(1.0f) * 255.0f).toInt() shl 24 or
            (this and 0x00FFFFFF)

/** Creates the delegate that the given mode works on. */
private fun createDelegate(mode: Int): Any = when (mode) {
    1 -> Shimmer()
    7 -> Window()
    8 -> {
        // Loads the shared character table before the queue is created.
        val hexChars = CharTables.hexChars
        // ArrayDeque grows past its initial size, so the limit holds only because
        // addToPendingQueue checks it.
        ArrayDeque<PendingMessage>(MAX_PENDING_MESSAGES)
    }
    else -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
}

/**
 * mode selects the branch in setPlaybackSpeed and toString and which delegate type `_alt` holds.
 * Every method casts `_alt` to its own type, so a method meant for another mode fails with
 * ClassCastException.
 */
abstract class PlayerBase(val mode: Int, val `_alt`: Any?) :
    ContextProvider, AnimatableValue, Player, ModelLoaderFactory {

    /**
     * Mode 4: the source is checked for null before it is stored.
     */
    constructor(source: ConfigSource) : this(4, source.also { Preconditions.checkNotNull(it) })

    /**
     * Builds the delegate for this mode through createDelegate.
     */
    constructor(mode: Int) : this(mode, createDelegate(mode))

    /**
     * Mode 5 keeps the operation for isVisibilityMatching.
     */
    constructor(operation: TransitionOperation) : this(5, operation)

    /**
     * Moves to the previous window whatever the playback position is, unlike seekToPrevious.
     */
    override fun seekToPreviousMediaItem() {
        seekToPreviousWindow(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
    }

    override fun seekToDefaultPosition() {
        // Passes TIME_UNSET instead of a time for the current item.
        seekToPosition((this as ExoPlayer).currentMediaItemIndex, TIME_UNSET, false)
    }

    override fun seekToNext() {
        val player = this as ExoPlayer
        // Skipping needs a non-empty timeline and no ad playing; otherwise this is a no-op.
        if (!player.currentTimeline.isEmpty() && !player.isPlayingAd) {
            // With a next window, the target index is computed as in seekToNextMediaItem. Without
            // one, a live and dynamic item is sought in place.
            if (hasNextWindow()) {
                val currentTimeline = player.currentTimeline
                val nextWindowIndex: Int
                if (currentTimeline.isEmpty()) {
                    nextWindowIndex = INDEX_UNSET
                } else {
                    val currentWindowIndex = player.currentMediaItemIndex
                    val repeatMode = player.repeatMode
                    // Under repeat-one the lookup runs as if repeat were off, so from the last of
                    // three items the result is INDEX_UNSET rather than the same item; repeat-all
                    // still wraps to the first.
                    val repeatModeForSkip = if (repeatMode == REPEAT_MODE_ONE) REPEAT_MODE_OFF else repeatMode
                    nextWindowIndex =
                        currentTimeline.getNextWindowIndex(currentWindowIndex, repeatModeForSkip, player.shuffleModeEnabled)
                }
                if (nextWindowIndex == INDEX_UNSET) {
                    handleNoop()
                } else if (nextWindowIndex == player.currentMediaItemIndex) {
                    // The lookup lands on the current index when it wraps onto itself, such as a
                    // single item under repeat-all, so the item restarts with
                    // isRepeatingCurrentItem true.
                    seekToPosition(player.currentMediaItemIndex, TIME_UNSET, true)
                } else {
                    seekToPosition(nextWindowIndex, TIME_UNSET, false)
                }
            } else if (isCurrentMediaItemLive() && isCurrentMediaItemDynamic()) {
                // A live, dynamic item with no next window is sent to its default position within
                // the same item.
                seekToPosition(player.currentMediaItemIndex, TIME_UNSET, false)
            } else {
                handleNoop()
            }
        } else {
            handleNoop()
        }
    }

    override fun seekForward() {
        val player = this as ExoPlayer
        // Adds the forward increment, and seekRelative caps the sum at the duration.
        seekRelative(Player.COMMAND_SEEK_FORWARD, player.seekForwardIncrement)
    }

    override fun seekBack() {
        val player = this as ExoPlayer
        // Negates the back increment so that seekRelative can add it, and the result is floored at
        // 0.
        seekRelative(Player.COMMAND_SEEK_BACK, -player.seekBackIncrement)
    }

    override fun setMediaItem(value: MediaItem, duration: Long) {
        // Replaces the playlist with this one item, starting at index 0 at time duration.
        val item = ImmutableList.of(value)
        (this as ExoPlayer).setMediaItems(item, 0, duration)
    }

    /**
     * Removes the half-open range idx until idx+1, which is exactly one item.
     */
    override fun removeMediaItem(idx: Int) {
        (this as ExoPlayer).removeMediaItems(idx, idx + 1)
    }

    override fun getCurrentMediaItem(): MediaItem? {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        if (timeline.isEmpty()) {
            return null
        }
        val currentMediaItemIndex = player.currentMediaItemIndex
        // getWindow fills the shared `_alt` Window and returns it, so this needs the mode-7
        // delegate; an empty timeline returns null before any lookup.
        return timeline.getWindow(currentMediaItemIndex, `_alt` as Window, 0L).mediaItem
    }

    override fun getConfigComponent(): ConfigComponent {
        throw NullPointerException()
    }

    /**
     * Seeks within the current item to value milliseconds.
     */
    override fun seekTo(value: Long) {
        seekToPosition((this as ExoPlayer).currentMediaItemIndex, value, false)
    }

    override fun getDecorViewHolder(): DecorViewHolder {
        throw NullPointerException()
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        // An empty timeline counts as not seekable, and getWindow is then never called.
        return !timeline.isEmpty() && timeline.getWindow(
            player.currentMediaItemIndex,
            `_alt` as Window,
            0L
        ).isSeekable
    }

    override fun seekToPrevious() {
        val player = this as ExoPlayer
        if (!player.currentTimeline.isEmpty() && !player.isPlayingAd) {
            // Computed once here, and both branches below reuse it.
            val hasPreviousWindow = hasPreviousWindow()
            // A live item that cannot be sought can only move to the previous window or do
            // nothing.
            if (isCurrentMediaItemLive() && !isCurrentMediaItemSeekable()) {
                if (hasPreviousWindow) {
                    seekToPreviousWindow(Player.COMMAND_SEEK_TO_PREVIOUS)
                } else {
                    handleNoop()
                }
            } else {
                // The previous window is chosen only while the position is at most
                // maxSeekToPreviousPosition; otherwise the
                // current item restarts from 0.
                if (hasPreviousWindow) {
                    val currentPosition = player.currentPosition
                    // For example, with a limit of 3000 ms a position of 2500 moves back, while
                    // 3500 falls through to the restart below.
                    if (currentPosition <= player.maxSeekToPreviousPosition) {
                        seekToPreviousWindow(Player.COMMAND_SEEK_TO_PREVIOUS)
                        // Returns early so the restart below is skipped.
                        return
                    }
                }
                // Reached with no previous window or past the limit, and it restarts the current
                // item at 0.
                seekToPosition(player.currentMediaItemIndex, 0L, false)
            }
        } else {
            handleNoop()
        }
    }

    override fun buildLoader(factory: MultiModelLoaderFactory): ModelLoader {
        // Wraps the ModelSource delegate in a mode-2 DelegatingModelLoader.
        return DelegatingModelLoader(2, `_alt` as ModelSource)
    }

    override fun isCommandAvailable(idx: Int): Boolean {
        val player = this as ExoPlayer
        return player.availableCommands.contains(idx)
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        // Like the seekable and live checks, an empty timeline gives false.
        return !timeline.isEmpty() && timeline.getWindow(player.currentMediaItemIndex, `_alt` as Window, 0L).isDynamic
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        seekToPosition(mediaItemIndex, TIME_UNSET, false)
    }

    override fun getClock(): Clock {
        throw NullPointerException()
    }

    override fun getScheduler(): Scheduler {
        throw NullPointerException()
    }

    override fun getKeyframes(): List<Any?> {
        // Returns the delegate list itself, so changes made through it show up in isStatic and
        // toString.
        return `_alt` as List<Any?>
    }

    override fun isCurrentMediaItemLive(): Boolean {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        return !timeline.isEmpty() && timeline.getWindow(
            player.currentMediaItemIndex,
            `_alt` as Window,
            0L
        ).isLive()
    }

    override fun isStatic(): Boolean {
        `_alt` as List<Keyframe>
        // && binds tighter than ||. An empty list is static, a single keyframe defers to its own
        // isStatic, and two or more keyframes are never static.
        return `_alt`.isEmpty() || `_alt`.size == 1 && `_alt`[0].isStatic()
    }

    /**
     * Fills the color and position arrays of the shimmer and returns it.
     */
    fun prepareGradient(): Shimmer {
        val shimmer = `_alt` as Shimmer
        with(shimmer) {
            // Compute colors array.
            if (shape == 1) {
                // Shape 1 runs from the highlight color to the base color. Other shapes put the
                // highlight in the two middle stops with base color at both ends.
                colors[0] = highlightColor
                colors[1] = highlightColor
                colors[2] = baseColor
                colors[3] = baseColor
            } else {
                colors[0] = baseColor
                colors[1] = highlightColor
                colors[2] = highlightColor
                colors[3] = baseColor
            }
            // Compute positions array.
            when (shape) {
                1 -> {
                    // Stops start at 0. For example, intensity 0.2 and dropoff 0.5 give 0, 0.2,
                    // 0.7, 1, with the middle stops capped at 1.
                    positions[0] = 0.0f
                    positions[1] = min(intensity, 1.0f)
                    positions[2] = min(intensity + dropoff, 1.0f)
                    positions[3] = 1.0f
                }
                else -> {
                    // Adjust farthest end of gradient so it never falls below zero.
                    positions[0] = max((1f - intensity - dropoff) / 2.0f, 0f)
                    // The 0.001 keeps the two highlight stops apart when intensity is 0. Intensity
                    // 0 and dropoff 0.5 give 0.25, 0.4995, 0.5005, 0.75, centred on 0.5.
                    positions[1] = max((1f - intensity - 0.001f) / 2.0f, 0f)
                    positions[2] = min((1f + intensity + 0.001f) / 2f, 1f)
                    // Adjust farthest end of gradient so it never exceeds one.
                    positions[3] = min((1f + intensity + dropoff) / 2f, 1f)
                }
            }
        }
        return shimmer
    }

    override fun pause() {
        (this as ExoPlayer).playWhenReady = false
    }

    /**
     * Unlike seekToNext, this does not check for ads or live items and acts only on the next
     * index.
     */
    override fun seekToNextMediaItem() {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        val nextWindowIndex: Int
        if (timeline.isEmpty()) {
            nextWindowIndex = INDEX_UNSET
        } else {
            val currentWindowIndex = player.currentMediaItemIndex
            val repeatMode = player.repeatMode
            val repeatModeForSkip = if (repeatMode == REPEAT_MODE_ONE) REPEAT_MODE_OFF else repeatMode
            nextWindowIndex = timeline.getNextWindowIndex(
                currentWindowIndex,
                repeatModeForSkip,
                player.shuffleModeEnabled
            )
        }
        if (nextWindowIndex == INDEX_UNSET) {
            handleNoop()
        } else if (nextWindowIndex == player.currentMediaItemIndex) {
            seekToPosition(player.currentMediaItemIndex, TIME_UNSET, true)
        } else {
            seekToPosition(nextWindowIndex, TIME_UNSET, false)
        }
    }

    /**
     * Applies a parsed set of attributes to the shimmer and returns [build].
     */
    fun applyAttributes(array: TypedArray): PlayerBase {
        // Each attribute is read only when present, with the current shimmer value as fallback, so
        // absent attributes keep their earlier values.
        val shimmer = `_alt` as Shimmer
        with(array) {
            if (hasValue(0)) {
                shimmer.autoStart = getBoolean(0, shimmer.autoStart)
            }
            if (hasValue(3)) {
                shimmer.clipToChildren = getBoolean(3, shimmer.clipToChildren)
            }
            if (hasValue(1)) {
                // The float is an alpha fraction merged into the existing color by changeAlpha.
                // For example, 0.3 gives 0.3 × 255 = 76.5, truncated to alpha 76.
                shimmer.baseColor = shimmer.baseColor.changeAlpha(getFloat(1, 0.3f))
            }
            if (hasValue(11)) {
                shimmer.highlightColor = shimmer.highlightColor.changeAlpha(getFloat(11, 1.0f))
            }
            if (hasValue(7)) {
                // The current duration is narrowed to Int for the fallback and widened back to
                // Long.
                val duration = getInt(7, shimmer.animationDuration.toInt()).toLong()
                // A failed check throws IllegalArgumentException, and fields set by earlier
                // attributes stay changed.
                require(duration >= 0L) { "Given a negative duration: $duration" }
                shimmer.animationDuration = duration
            }
            if (hasValue(14)) {
                shimmer.repeatCount = getInt(14, shimmer.repeatCount)
            }
            if (hasValue(15)) {
                val repeatDelay = getInt(15, shimmer.repeatDelay.toInt()).toLong()
                require(repeatDelay >= 0L) { "Given a negative repeat delay: $repeatDelay" }
                shimmer.repeatDelay = repeatDelay
            }
            if (hasValue(16)) {
                shimmer.repeatMode = getInt(16, shimmer.repeatMode)
            }
            if (hasValue(5)) {
                // Values outside 1..3 become 0 rather than being stored.
                when (getInt(5, shimmer.direction)) {
                    1 -> shimmer.direction = 1
                    2 -> shimmer.direction = 2
                    3 -> shimmer.direction = 3
                    else -> shimmer.direction = 0
                }
            }
            if (hasValue(17)) {
                // Any value other than 1 becomes shape 0.
                when (getInt(17, shimmer.shape)) {
                    1 -> shimmer.shape = 1
                    else -> shimmer.shape = 0
                }
            }
            if (hasValue(6)) {
                val dropoff = getFloat(6, shimmer.dropoff)
                // Negative dropoff is rejected, and zero is allowed.
                if (dropoff < 0.0f) throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
                shimmer.dropoff = dropoff
            }
            if (hasValue(9)) {
                val fixedWidth = getDimensionPixelSize(9, shimmer.fixedWidth)
                require(fixedWidth >= 0) { "Given invalid width: $fixedWidth" }
                shimmer.fixedWidth = fixedWidth
            }
            if (hasValue(8)) {
                val fixedHeight = getDimensionPixelSize(8, shimmer.fixedHeight)
                require(fixedHeight >= 0) { "Given invalid height: $fixedHeight" }
                shimmer.fixedHeight = fixedHeight
            }
            if (hasValue(13)) {
                val intensity = getFloat(13, shimmer.intensity)
                if (intensity < 0.0f) throw IllegalArgumentException("Given invalid intensity value: $intensity")
                shimmer.intensity = intensity
            }
            if (hasValue(19)) {
                val widthRatio = getFloat(19, shimmer.widthRatio)
                if (widthRatio < 0.0f) throw IllegalArgumentException("Given invalid width ratio: $widthRatio")
                shimmer.widthRatio = widthRatio
            }
            if (hasValue(10)) {
                val heightRatio = getFloat(10, shimmer.heightRatio)
                if (heightRatio < 0.0f) throw IllegalArgumentException("Given invalid height ratio: $heightRatio")
                shimmer.heightRatio = heightRatio
            }
            if (hasValue(18)) {
                // Tilt is stored as read, with no range check.
                shimmer.tilt = getFloat(18, shimmer.tilt)
            }
        }
        // build() is called only after every present attribute has been applied.
        return build()
    }

    override fun setPlaybackSpeed(value: Float) {
        // Mode 7 changes only the speed and keeps the current pitch. Other modes reject zero and
        // send the speed as a session custom action.
        when (mode) {
            7 -> {
                val controller = this as ExoPlayer
                val other = controller.playbackParameters
                controller.playbackParameters = PlaybackParameters(value, other.pitch)
            }
            else -> {
                require(value != 0.0f) { "speed must not be zero" }
                val args = Bundle()
                args.putFloat("android.support.v4.media.session.action.ARGUMENT_PLAYBACK_SPEED", value)
                // sendSessionAction casts `_alt` to TransportControls, so modes other than 7 need
                // that delegate.
                sendSessionAction("android.support.v4.media.session.action.SET_PLAYBACK_SPEED", args)
            }
        }
    }

    override fun isPlaying(): Boolean {
        val controller = this as ExoPlayer
        // All three conditions must hold, so a ready player with playWhenReady false, or with
        // playback suppressed, reports false.
        return controller.playbackState == Player.STATE_READY && controller.playWhenReady && controller.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
    }

    /**
     * Uses the same repeat-one-as-off rule as the skip methods, so it agrees with the target
     * seekToNext computes.
     */
    fun hasNextWindow(): Boolean {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        val nextWindowIndex: Int
        if (timeline.isEmpty()) {
            nextWindowIndex = INDEX_UNSET
        } else {
            val currentWindowIndex = player.currentMediaItemIndex
            val repeatMode = player.repeatMode
            val repeatModeForSkip = if (repeatMode == REPEAT_MODE_ONE) REPEAT_MODE_OFF else repeatMode
            nextWindowIndex = timeline.getNextWindowIndex(
                currentWindowIndex,
                repeatModeForSkip,
                player.shuffleModeEnabled
            )
        }
        return nextWindowIndex != INDEX_UNSET
    }

    override fun play() {
        (this as ExoPlayer).playWhenReady = true
    }

    fun hasPreviousWindow(): Boolean {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        val previousWindowIndex: Int
        if (timeline.isEmpty()) {
            previousWindowIndex = INDEX_UNSET
        } else {
            val currentWindowIndex = player.currentMediaItemIndex
            val repeatMode = player.repeatMode
            val repeatModeForSkip = if (repeatMode == REPEAT_MODE_ONE) REPEAT_MODE_OFF else repeatMode
            previousWindowIndex = timeline.getPreviousWindowIndex(currentWindowIndex, repeatModeForSkip, player.shuffleModeEnabled)
        }
        return previousWindowIndex != INDEX_UNSET
    }

    /**
     * Empty hook that the skip and seek methods call whenever a request cannot act.
     */
    fun handleNoop() {
    }

    /**
     * Tells whether the state of the operation's view matches its final state.
     * State codes: 0 no view, 2 visible, 3 gone, 4 invisible.
     */
    fun isVisibilityMatching(): Boolean {
        `_alt` as TransitionOperation
        val view = `_alt`.fragment.view
        // A view marked visible but with alpha 0 counts as invisible (4).
        val actualVisibility = if (view != null) {
            if (view.alpha == 0.0f && view.visibility == View.VISIBLE) {
                4
            } else {
                when (val visibility = view.visibility) {
                    View.VISIBLE -> 2
                    View.INVISIBLE -> 4
                    View.GONE -> 3
                    else -> throw IllegalArgumentException("Unknown visibility $visibility")
                }
            }
        } else {
            0
        }
        val expectedVisibility = `_alt`.finalState
        // Any two non-visible states also match. For example, actual gone (3) with expected
        // invisible (4) gives true, while actual visible (2) with expected gone (3) gives false.
        return actualVisibility == expectedVisibility ||
            actualVisibility != 2 && expectedVisibility != 2
    }

    fun getExtraProperties(): Map<String, Any?> {
        return Collections.emptyMap()
    }

    override fun getCurrentLiveOffset(): Long {
        val window = `_alt` as Window
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        if (timeline.isEmpty()) {
            return TIME_UNSET
        }
        val currentMediaItemIndex = player.currentMediaItemIndex
        val currentWindow = timeline.getWindow(currentMediaItemIndex, window, 0L)
        // Without a known window start no offset is computed. currentWindow is the same object as
        // window, so the fields read below come from this lookup.
        if (currentWindow.windowStartTimeMs == TIME_UNSET) {
            return TIME_UNSET
        }
        // Now minus window start minus content position. With now 10000, start 4000 and content
        // position 5000, this gives
        // 1000.
        return MediaUtil.getNowUnixTimeMs(window.elapsedRealtimeEpochOffsetMs) - window.windowStartTimeMs - player.contentPosition
    }

    /**
     * Adds a message to the pending queue; the message is dropped when the queue is full.
     *
     * @param message The message to add to the pending queue.
     */
    fun addToPendingQueue(message: PendingMessage) {
        `_alt` as ArrayDeque<PendingMessage>
        // Once the queue holds 20 messages, a new one is discarded and no older message is
        // removed.
        if (`_alt`.size < MAX_PENDING_MESSAGES) {
            `_alt`.offer(message)
        }
    }

    override fun seekTo(idx: Int, duration: Long) {
        seekToPosition(idx, duration, false)
    }

    override fun moveMediaItem(fromIdx: Int, toIdx: Int) {
        // Equal indices return early. Otherwise the single item at fromIdx is moved so it ends at
        // toIdx.
        if (fromIdx == toIdx) return
        (this as ExoPlayer).moveMediaItems(fromIdx, fromIdx + 1, toIdx)
    }

    /** Checks the source's component and releases it. */
    fun releaseDelegate() {
        val component = (`_alt` as ConfigSource).component
        ConfigSource.checkComponent(component)
        component.release()
    }

    /**
     * Int.MAX_VALUE as the end index stands for every item from index 0 on.
     */
    override fun clearMediaItems() {
        (this as ExoPlayer).removeMediaItems(0, Int.MAX_VALUE)
    }

    override fun replaceMediaItem(idx: Int, value: MediaItem) {
        // Replaces the one-item range starting at idx with a one-element list.
        val item = ImmutableList.of(value)
        (this as ExoPlayer).replaceMediaItems(idx, idx + 1, item)
    }

    /**
     * Sends a custom action; the follow and unfollow actions need the media attribute argument.
     */
    fun sendSessionAction(action: String?, args: Bundle?) = require(
        action == null ||
                !(action == "android.support.v4.media.session.action.FOLLOW" ||
                        action == "android.support.v4.media.session.action.UNFOLLOW") ||
                args?.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE") == true
    ) {
        "An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required " +
                "for this action $action."
    }.also {
        (`_alt` as MediaControllerCompat.TransportControls)
            .sendCustomAction(action, args)
    }

    /**
     * Adds or removes an observer; reports when the set becomes non-empty or empty.
     */
    fun updateObserverSet(observer: Any?, inUse: Boolean) {
        // The default delegate is an identity-based set, so the same object is held once while
        // equal but distinct objects count separately.
        val observers = `_alt` as MutableSet<Any?>
        // Size is read before the change, so 0 here means this add makes the set non-empty.
        val size = observers.size
        if (inUse) {
            observers.add(observer)
            // Adding an observer that is already present sees a size of at least 1, so no second
            // callback fires.
            if (size == 0) {
                onFirstObserverAdded()
            }
        } else if (observers.remove(observer) && size == 1) {
            // Fires only when the removal succeeded and the set held exactly one entry before, so
            // it is now empty. Removing an absent observer does nothing.
            onLastObserverRemoved()
        }
    }

    fun seekRelative(command: Int, seekPosition: Long) {
        val player = this as ExoPlayer
        val currentPosition = player.currentPosition + seekPosition
        val durationMs = player.getDuration()
        // For example, position 58000 + 15000 with duration 60000 gives 60000, and position 3000 −
        // 5000 gives 0. An unknown duration leaves only the floor at 0.
        val limitedPosition =
            Math.max(if (durationMs != TIME_UNSET) Math.min(currentPosition, durationMs) else currentPosition, 0L)
        seekToPosition(player.currentMediaItemIndex, limitedPosition, false)
    }

    /** Seeks to the preceding window, or re-seeks the current one when it is its own predecessor. */
    fun seekToPreviousWindow(command: Int) {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        val previousWindowIndex: Int
        if (timeline.isEmpty()) {
            previousWindowIndex = INDEX_UNSET
        } else {
            val currentWindowIndex = player.currentMediaItemIndex
            val repeatMode = player.repeatMode
            val repeatModeForSkip = if (repeatMode == REPEAT_MODE_ONE) REPEAT_MODE_OFF else repeatMode
            previousWindowIndex = timeline.getPreviousWindowIndex(
                currentWindowIndex,
                repeatModeForSkip,
                player.shuffleModeEnabled
            )
        }
        // No previous window makes this a no-op.
        if (previousWindowIndex == INDEX_UNSET) {
            handleNoop()
        } else if (previousWindowIndex == player.currentMediaItemIndex) {
            // Re-seek to current item.
            seekToPosition(player.currentMediaItemIndex, TIME_UNSET, true)
        } else {
            seekToPosition(previousWindowIndex, TIME_UNSET, false)
        }
    }

    /**
     * An unknown buffered position or duration reports 0.
     */
    override fun getBufferedPercentage(): Int {
        val player = this as ExoPlayer
        val bufferedPos = player.bufferedPosition
        val durationMs = player.getDuration()
        if (bufferedPos == TIME_UNSET || durationMs == TIME_UNSET) {
            return 0
        }
        // A zero duration is reported as fully buffered before percentInt is reached. Other
        // results are clamped to 0..100.
        return if (durationMs == 0L) {
            100
        } else {
            MediaUtil.constrainValue(MediaUtil.percentInt(bufferedPos, durationMs), 0, 100)
        }
    }

    /**
     * Int.MAX_VALUE as the insertion index places the items after all existing ones.
     */
    override fun addMediaItems(list: List<MediaItem>) {
        (this as ExoPlayer).addMediaItems(Int.MAX_VALUE, list)
    }

    /**
     * Mode 6 prints the keyframes as "values=[...]", and an empty list yields an empty string
     * rather than the default text.
     */
    override fun toString() = when (mode) {
        6 -> {
            val output = StringBuilder()
            val keyframes = `_alt` as List<*>
            if (keyframes.isNotEmpty()) {
                with(output) {
                    append("values=")
                    append(Arrays.toString(keyframes.toTypedArray()))
                }
            }
            output.toString()
        }
        else -> super.toString()
    }

    override fun getContentDuration(): Long {
        val player = this as ExoPlayer
        val timeline = player.currentTimeline
        if (timeline.isEmpty()) {
            return TIME_UNSET
        }
        val currentMediaItemIndex = player.currentMediaItemIndex
        // The window duration is in microseconds and is converted to milliseconds for the caller.
        val duration = timeline.getWindow(currentMediaItemIndex, `_alt` as Window, 0L).durationUs
        return MediaUtil.usToMs(duration)
    }

    override fun setMediaItem(value: MediaItem) {
        val item = ImmutableList.of(value)
        (this as ExoPlayer).setMediaItems(item)
    }

    abstract fun createKey(keyFormat: S_2): S_2

    /**
     * Returned by applyAttributes once the shimmer fields are set.
     */
    abstract fun build(): PlayerBase

    /**
     * Called by updateObserverSet when the set goes from empty to one entry.
     */
    abstract fun onFirstObserverAdded()

    /**
     * Called by updateObserverSet when the last entry is removed.
     */
    abstract fun onLastObserverRemoved()

    @Throws(com.google.crypto.tink.shaded.protobuf.E_2::class)
    abstract fun parseKeyFormat(data: h_2): S_2

    /**
     * All seeking here ends in this call. isRepeatingCurrentItem is true only when a neighbor
     * lookup lands back on the current item.
     */
    abstract fun seekToPosition(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(keyFormat: S_2)
}
