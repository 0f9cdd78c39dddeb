package app.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer

// The ExoPlayer members PlayerBase calls under the names R8 gave them (E_2 is ExoPlayer).

internal fun ExoPlayer.k0(): Int = currentMediaItemIndex

internal fun ExoPlayer.u0(): Timeline = currentTimeline

internal fun ExoPlayer.l(): Boolean = isPlayingAd

/** The application-thread check; ExoPlayer's public methods make it themselves. */
internal fun ExoPlayer.X1() {}

internal val ExoPlayer.a0: Int get() = repeatMode

internal val ExoPlayer.b0: Boolean get() = shuffleModeEnabled

internal val ExoPlayer.R: Long get() = seekForwardIncrement

internal val ExoPlayer.Q: Long get() = seekBackIncrement

internal val ExoPlayer.S: Long get() = maxSeekToPreviousPosition

internal val ExoPlayer.j0: Player.Commands get() = availableCommands

internal fun ExoPlayer.K0(): Long = currentPosition

internal fun ExoPlayer.Z(): Long = contentPosition

internal fun ExoPlayer.b0(): Long = bufferedPosition

internal fun ExoPlayer.g(): Int = playbackState

internal fun ExoPlayer.q(): Boolean = playWhenReady

internal fun ExoPlayer.s0(): Int = playbackSuppressionReason

internal fun ExoPlayer.i(): PlaybackParameters = playbackParameters

internal fun ExoPlayer.d(parameters: PlaybackParameters) = setPlaybackParameters(parameters)

internal fun ExoPlayer.V(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

internal fun ExoPlayer.T(items: List<MediaItem>, startIndex: Int, startPositionMs: Long) =
    setMediaItems(items, startIndex, startPositionMs)

internal fun ExoPlayer.P(fromIndex: Int, toIndex: Int) = removeMediaItems(fromIndex, toIndex)

internal fun ExoPlayer.a0(index: Int, items: List<MediaItem>) = addMediaItems(index, items)

internal fun ExoPlayer.q0(fromIndex: Int, toIndex: Int, newIndex: Int) = moveMediaItems(fromIndex, toIndex, newIndex)

internal fun ExoPlayer.n0(items: List<MediaItem>, fromIndex: Int, toIndex: Int) = replaceMediaItems(fromIndex, toIndex, items)

internal fun ExoPlayer.J0(items: List<MediaItem>) = setMediaItems(items)
