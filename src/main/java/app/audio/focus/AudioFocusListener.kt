/*
 * Pauses and resumes the playback service's player when audio focus changes, and only when kind is
 * 0; any other kind does nothing. A transient loss pauses a playing player and sets the service's
 * hasAudioFocus flag. A later gain resumes playback only if that flag is set, then clears it. A
 * permanent loss pauses without setting the flag, so a later gain does not resume playback.
 */
package app.audio.focus

import android.media.AudioManager
import androidx.media3.exoplayer.ExoPlayer
import com.prilano.flix.features.audio.presentation.service.PlaybackService

/**
 * The playback service's audio focus listener (kind 0), driving a PlaybackService directly.
 */
public class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    @JvmField
    public val kind: Int
    @JvmField
    public val target: Any?


    public constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }


    override fun onAudioFocusChange(focusChange: Int) {

        when (kind){
            0-> {
                // The cast runs only for kind 0, so target must then be a PlaybackService or the
                // callback throws ClassCastException.
                val playbackService = target as PlaybackService
                val player: ExoPlayer? = PlaybackService.sharedPlayer

                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        if (playbackService.player.isPlaying()) {
                            playbackService.player.pause()
                            playbackService.hasAudioFocus = true
                        }
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        if (playbackService.hasAudioFocus) {
                            playbackService.player.play()
                            playbackService.hasAudioFocus = false
                        }
                    }

                    // Nothing is set here, so hasAudioFocus keeps whatever value an earlier
                    // transient loss left.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        if (playbackService.player.isPlaying()) {
                            playbackService.player.pause()
                        }
                    }

                }}

            // Other kinds are Media3's own AudioFocusManager listener; the library keeps its own,
            // so nothing here is asked to handle them.
            else -> {}
        }
    }


}
