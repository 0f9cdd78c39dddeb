package mediasession

import android.content.Context
import android.media.AudioAttributes
import android.media.session.MediaController
import android.media.session.MediaSession
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.AudioAttributesCompat
import java.util.concurrent.atomic.AtomicReference

/** The token of a media session. */
class SessionToken(@JvmField val token: MediaSession.Token)

/** Audio attributes in their compat form. */
object AudioAttributesInfo {
    /**
     * The compat form wraps the framework attributes so callers below API 26 code can use one
     * type.
     */
    @JvmStatic
    fun fromAttributes(attributes: AudioAttributes): AudioAttributesCompat? = AudioAttributesCompat.wrap(attributes)
}

/** How a session plays: local or remote, its audio attributes and volume. */
class SessionPlaybackInfo(
    @JvmField val playbackType: Int,
    @JvmField val audioAttributes: AudioAttributesCompat?,
    @JvmField val volumeControl: Int,
    @JvmField val maxVolume: Int,
    @JvmField val currentVolume: Int,
)

/** The session's extra binder, which reports the full playback state. */
interface ExtraSession {
    /**
     * This is a binder call into the session's process, so it can throw RemoteException when that
     * process is unreachable.
     */
    @Throws(android.os.RemoteException::class)
    fun playbackState(): PlaybackStateCompat?
}

/** A media controller over the framework one; extraBinder is set once the session sends it. */
open class ControllerImpl(context: Context, token: SessionToken) {
    /**
     * Every command goes to the framework controller built from the session token.
     */
    @JvmField
    val controller = MediaController(context, token.token)

    /**
     * This is null until the session hands over its binder. The atomic reference lets it be set on
     * one thread and read on another.
     */
    @JvmField
    val extraBinder = AtomicReference<ExtraSession?>()
}

/** The API 29 controller, which gets the session's extras without the binder. */
class ControllerImplV29(context: Context, token: SessionToken) : ControllerImpl(context, token)

/** Transport controls over the framework ones (kind 9). */
open class TransportControlsImpl(@JvmField val kind: Int, @JvmField val controls: MediaController.TransportControls) {
    /**
     * This calls the framework controls directly; kind does not change what play, pause and stop
     * do.
     */
    fun play() = controls.play()

    fun pause() = controls.pause()

    fun stop() = controls.stop()
}

/** The API 29 transport controls. */
class TransportControlsImplV29(kind: Int, controls: MediaController.TransportControls) : TransportControlsImpl(kind, controls)
