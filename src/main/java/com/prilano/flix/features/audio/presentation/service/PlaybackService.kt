/*
 * Runs a media session service around one ExoPlayer and one MediaSession, which it keeps in
 * companion fields so that a later instance of the service reuses them instead of building new
 * ones. Connecting controllers get the session commands of the custom layout's buttons in
 * onConnect. Items they add get their URI from their media id. Audio focus is requested when the
 * player moves to a non-null item, and given up when playback ends, the output becomes noisy, the
 * task is removed or the service is destroyed. onDestroy releases the session and the player and
 * clears the shared fields, so the next onCreate builds new ones.
 */
package com.prilano.flix.features.audio.presentation.service

import support.PlayerCommand
import app.audio.focus.AudioFocusListener

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class PlaybackService : MediaSessionService(), MediaSession.Callback {
	/**
	 * Assigned from sharedPlayer in onCreate; reading it before onCreate throws, since it is
	 * lateinit.
	 */
	lateinit var player: Player
	private var mediaSession: MediaSession? = null

	private var pendingPositionMs: Long = 0
	var hasAudioFocus = false
	private var audioManager: AudioManager? = null
	/**
	 * Rebuilt on each requestAudioFocus call on API 26 and above, and kept so that
	 * abandonAudioFocus can abandon the same request object.
	 */
	private var audioFocusRequest: AudioFocusRequest? = null

	/**
	 * Used by onCustomCommand. For example, rewinding from 3000 ms seeks to max(0, -2000) = 0, and
	 * forwarding from 12000 ms seeks to 17000.
	 */
	private val seekBackIncrementMs = 5000
	private val seekForwardIncrementMs = 5000

	/**
	 * Only the API 26+ focus request reads these attributes.
	 */
	private val audioAttributes =
		AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_MEDIA)
			.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
			.build()


	/**
	 * One command button per PlayerCommand entry. onCreate sets them as the session layout, and
	 * onConnect grants their session commands.
	 */
	private val customLayout =
		PlayerCommand.entries.map { action ->
			action.toCommandButton()
		}

	/**
	 * Attached only when onCreate builds the player, so a reused shared player keeps the listener
	 * of the instance that built it.
	 */
	private val playerListener =
		object : Player.Listener {
			override fun onMediaItemTransition(
				mediaItem: MediaItem?,
				reason: Int,
			) {
				// A null item, as when the playlist is cleared, resets nothing and requests no
				// focus.
				mediaItem?.let { item ->
					pendingPositionMs = 0
					requestAudioFocus()
				}
			}

			override fun onPlayWhenReadyChanged(
				playWhenReady: Boolean,
				reason: Int,
			) {
				// The player was built with setHandleAudioBecomingNoisy(true). Here the service
				// only gives up focus for that reason, and every other reason is ignored.
				when (reason) {
					Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> {
						abandonAudioFocus()
					}
				}
			}

			override fun onPlaybackStateChanged(state: Int) {
				// Buffering is ignored, ready clears the pending position, ended gives up focus.
				when (state) {
					Player.STATE_BUFFERING -> {
					}
					Player.STATE_READY -> pendingPositionMs = 0
					Player.STATE_ENDED -> abandonAudioFocus()
				}
			}
		}

	// Pauses on a transient loss and resumes on regain (AudioFocusListener kind 0).
	private val focusChangeListener: AudioManager.OnAudioFocusChangeListener =
		AudioFocusListener(0, this)

	override fun onCreate() {
		super.onCreate()
		audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

		// Runs only while the companion holds no player, so for example on the first start or
		// after onDestroy cleared it.
		if (sharedPlayer == null) {
			sharedPlayer =
				ExoPlayer.Builder(this)
					.setHandleAudioBecomingNoisy(true)
					.build()
					.apply {
						addListener(playerListener)
					}
		}

		// The block above has just filled sharedPlayer if it was null, so this assertion holds.
		val currentPlayer = sharedPlayer!!
		player = currentPlayer

		if (sharedSession == null) {
			sharedSession =
				MediaSession.Builder(this, currentPlayer)
					.setCallback(this)
					.build()
		}

		mediaSession = sharedSession

		// The layout is applied on every onCreate, including when the session is reused.
		mediaSession?.let { session ->
			session.setCustomLayout(customLayout)
		}
	}

	override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

	/**
	 * Starts from the default accepted result and adds the custom buttons' session commands.
	 * mapNotNull skips buttons that carry no session command. The player commands are passed
	 * through unchanged.
	 */
	override fun onConnect(
		session: MediaSession,
		controller: MediaSession.ControllerInfo,
	): MediaSession.ConnectionResult {
		val result = super.onConnect(session, controller)
		val sessionCommands =
			result.availableSessionCommands.buildUpon()
				.addSessionCommands(customLayout.mapNotNull { it.sessionCommand })
				.build()

		return MediaSession.ConnectionResult.accept(
			sessionCommands,
			result.availablePlayerCommands,
		)
	}

	@OptIn(UnstableApi::class)
	override fun onAddMediaItems(
		mediaSession: MediaSession,
		controller: MediaSession.ControllerInfo,
		mediaItems: MutableList<MediaItem>,
	): ListenableFuture<MutableList<MediaItem>> {
		// Each item is rebuilt with its media id parsed as its URI, and every other field is kept.
		// The resolution is synchronous, so an already-completed future is returned.
		val resolvedItems =
			mediaItems.map { item ->
				item.buildUpon().apply {
					setUri(item.mediaId?.let { it.toUri() })
				}.build()
			}
		return Futures.immediateFuture(resolvedItems.toMutableList())
	}

	/** The custom layout's buttons: rewind and forward by the seek increments. */
	override fun onCustomCommand(
		session: MediaSession,
		controller: MediaSession.ControllerInfo,
		customCommand: androidx.media3.session.SessionCommand,
		args: android.os.Bundle,
	): ListenableFuture<androidx.media3.session.SessionResult> {
		// An unknown action seeks nowhere but still reports RESULT_SUCCESS. Rewind is clamped at
		// 0, while forward is not clamped here.
		when (customCommand.customAction) {
			PlayerCommand.REWIND.action -> session.player.seekTo(maxOf(0L, session.player.currentPosition - seekBackIncrementMs))
			PlayerCommand.FORWARD.action -> session.player.seekTo(session.player.currentPosition + seekForwardIncrementMs)
		}
		return com.google.common.util.concurrent.Futures.immediateFuture(
			androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS))
	}

	@Suppress("deprecation")
	private fun requestAudioFocus() {
		// API 26+ builds a request that accepts delayed gain. Older versions use the stream-based
		// call, which ties the focus to the listener instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			audioFocusRequest =
				AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
					.setAudioAttributes(audioAttributes)
					.setAcceptsDelayedFocusGain(true)
					.setOnAudioFocusChangeListener(focusChangeListener)
					.build()

			audioFocusRequest?.let { request ->
				audioManager?.requestAudioFocus(request)
			}
		} else {
			audioManager?.requestAudioFocus(
				focusChangeListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN,
			)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The try keeps a failing session release from skipping the player release and the
		// clearing of the shared fields.
		mediaSession?.let { session ->
			try {
				session.release()
			} catch (e: Exception) {
				// Ignore
			}

			session.player.release()
			mediaSession = null


			// Cleared so that a later onCreate builds a new player and session instead of reusing
			// released ones.
			sharedPlayer = null
			sharedSession = null
		}

		// Runs even when no session exists.
		abandonAudioFocus()

	}

	@Suppress("deprecation")
	private fun abandonAudioFocus() {
		// Below API 26 no request is stored; focus is then given up through the listener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
		} else {
			audioManager?.abandonAudioFocus(focusChangeListener)
		}
	}

	override fun onTaskRemoved(rootIntent: Intent?) {
		super.onTaskRemoved(rootIntent)
		// Whenever the session has a player, the service pauses it if it was going to play and
		// then stops itself.
		mediaSession?.let { session ->
			session.player?.let { player ->
				if (player.playWhenReady) {
					player.pause()
				}
				stopSelf()
			}
		}
		abandonAudioFocus()

	}


	/**
	 * These fields outlive any single service instance. sharedPlayer is public, so code outside
	 * the service can reach the same player.
	 */
	companion object {
		var sharedPlayer: ExoPlayer? = null
		private var sharedSession: MediaSession? = null
	}
}
