package com.prilano.flix.host

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.prilano.flix.features.audio.presentation.service.PlaybackService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Does Android's part when MainActivity's MediaController binds PlaybackService: creates the
 * service and hands its binder to the connection (Robolectric otherwise connects with nothing).
 * Each test is a fresh process for the app, so the player and session an earlier test left in
 * static fields are dropped first.
 */
fun bindPlaybackService() {
    PlaybackService.sharedPlayer = null
    ReflectionHelpers.setStaticField(PlaybackService::class.java, "sharedSession", null)
    // Media3 refuses to build a session whose id is still in this static map. A session left by an
    // earlier test would therefore stop PlaybackService from creating its own.
    ReflectionHelpers.getStaticField<HashMap<String, *>>(MediaSession::class.java, "SESSION_ID_TO_SESSION_MAP").clear()
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentName(app, PlaybackService::class.java)
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
    // The intent carries SERVICE_INTERFACE because MediaSessionService hands out its session
    // binder only for that action.
    val binder = Robolectric.buildService(PlaybackService::class.java, intent).create().get().onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
}
