/*
 * Lists the custom session buttons, each tied to an action string, a label and a built-in platform
 * icon, and turns one into a media3 CommandButton.
 */
package support

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

/** The custom buttons the playback session offers its controllers: seek back and forward. */
enum class PlayerCommand(val action: String, val displayName: String, val iconResId: Int) {
    REWIND("com.prilano.flix.REWIND", "Rewind", android.R.drawable.ic_media_rew),
    FORWARD("com.prilano.flix.FORWARD", "Forward", android.R.drawable.ic_media_ff);

    /**
     * Each call builds a new button whose session command carries the action and an empty Bundle,
     * so controllers get no extra arguments.
     */
    fun toCommandButton(): CommandButton =
        CommandButton.Builder()
            .setDisplayName(displayName)
            .setIconResId(iconResId)
            .setSessionCommand(SessionCommand(action, Bundle.EMPTY))
            .build()
}
