package app.audio.focus

import android.media.AudioManager
import androidx.media3.exoplayer.E_2
import androidx.media3.exoplayer.d_2
import androidx.paging.w0_2
import com.prilano.flix.features.audio.presentation.service.PlaybackService

/**
 * One focus listener serves two owners chosen by kind: 0 drives a PlaybackService directly, any
 * other value forwards to a d_2 focus manager.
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
                val playbackService = target as PlaybackService
                val player: E_2 = PlaybackService.sharedPlayer

                // Focus changes not listed below, including ducking, leave playback untouched for
                // kind 0.
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        if (playbackService.player.isPlaying()) {
                            playbackService.player.pause()
                            // The flag records that this pause came from a transient loss, so only
                            // that pause is undone on regain.
                            playbackService.hasAudioFocus = true
                        }
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // A user pause or a permanent loss never sets the flag, so regaining focus
                        // does not restart playback in those cases.
                        if (playbackService.hasAudioFocus) {
                            playbackService.player.play()
                            playbackService.hasAudioFocus = false
                        }
                    }

                    // A permanent loss pauses without setting the flag, so a later gain will not
                    // resume.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        if (playbackService.player.isPlaying()) {
                            playbackService.player.pause()
                        }
                    }

                }}

            else -> {
                val focusManager = target as d_2
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // Ducking falls through to here; a plain transient loss skips this block
                        // and takes the pause path below.
                        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
                            // With contentType 1 a duck is handled like a full transient loss
                            // instead of lowering volume.
                            if (focusManager.d!=null && focusManager.d!!.contentType == 1){
                                focusManager.b(0)
                                focusManager.c(3)
                                return
                            }
                            focusManager.c(4)
                            return
                        }
                        focusManager.b(0)
                        focusManager.c(3)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // Order matters: b(-1) comes before a() and c(1), unlike a gain, where
                        // c(2) is applied before b(1).
                        focusManager.b(-1)
                        focusManager.a()
                        focusManager.c(1)
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        focusManager.c(2)
                        focusManager.b(1)
                    }
                    else -> w0_2.q(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                }

            }
        }
    }


}
