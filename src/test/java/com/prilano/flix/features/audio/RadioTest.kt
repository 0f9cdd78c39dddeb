/*
 * Drives RadioActivity through AppHost on Robolectric against the Backend server. It checks the
 * grid paging through all 12 stations, and a tap starting playback in PlaybackService with next
 * moving to the following station. It also checks that audio focus is abandoned when the service
 * is destroyed at SDK level 25. openRadios waits until the adapter holds at least one item. layOut
 * gives the list a 1080 by 1920 size so rows bind and further pages are asked for.
 */
package com.prilano.flix.features.audio

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.AuthPrefs
import com.prilano.flix.features.audio.presentation.service.PlaybackService
import com.prilano.flix.features.audio.presentation.ui.activity.MusicActivity
import com.prilano.flix.features.audio.presentation.ui.activity.RadioActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The radio screen as Home's radio type opens it, and the player it leads to. */
@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    private fun openRadios(): RadioActivity {
        Backend.server
        val radios = host.start(Intent(app, RadioActivity::class.java).putExtra("name", "Radio")) as RadioActivity
        host.waitFor { radios.radioAdapter.itemCount > 0 }
        return radios
    }

    /** Lays the grid out, which binds its rows and so asks the pager for the next page. */
    private fun layOut() {
        val list = host.view("radioList") as RecyclerView
        // Exact specs give the RecyclerView a real size; without a measure and layout no rows are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun gridPagesThroughAllTheRadios() {
        val radios = openRadios()
        layOut()
        // 12 is the full count the server serves. The distinct-slug check below then shows that no
        // page was added twice.
        host.waitFor { radios.radioAdapter.itemCount == 12 }

        assertEquals(12, radios.radioAdapter.snapshot().items.map { it.slug }.distinct().size)
    }

    @Test
    fun aTapPlaysThatRadioThroughTheServiceAndNextMovesOn() {
        Backend.server
        bindPlaybackService()
        // Saves a login with an empty id, status false and OTP verified, through the AuthPrefs
        // instance the app's component provides, before any screen opens.
        val prefs = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).authPrefsProvider.get() as AuthPrefs
        prefs.saveLogin("01712345678", "", false, true)
        val stations = openRadios().radioAdapter.snapshot().items

        host.clickItem("radioList", 0)
        // The path of the current item's URI, such as "/stream/<slug>/index.m3u8", or null until
        // the shared player has an item.
        val stream = { PlaybackService.sharedPlayer?.currentMediaItem?.localConfiguration?.uri?.path }
        host.waitFor(5000) { stream() != null }
        assertEquals(MusicActivity::class.java, host.top.javaClass)
        assertEquals("/stream/${stations[0].slug}/index.m3u8", stream())
        host.playFor(20000) { PlaybackService.sharedPlayer!!.isPlaying }
        assertTrue(PlaybackService.sharedPlayer!!.isPlaying)

        host.click("nextButton")
        // Waits for any change of stream rather than a given one, so the next assertion shows
        // which station was picked if it is not the second.
        host.waitFor(5000) { stream() != "/stream/${stations[0].slug}/index.m3u8" }
        assertEquals("/stream/${stations[1].slug}/index.m3u8", stream())
    }

    @Test
    fun belowApi26TheServiceGivesUpAudioFocusWhenDestroyed() {
        bindPlaybackService()
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        val level = Build.VERSION.SDK_INT
        // SDK_INT is 25 only around destroy(). The finally puts the real level back even if
        // destroy throws, because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try { service.destroy() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level) }

        // The shadow AudioManager keeps the listener last passed when focus was abandoned, so
        // non-null shows that the listener-based call ran.
        assertNotNull(shadowOf(app.getSystemService(AudioManager::class.java)).lastAbandonedAudioFocusListener)
    }
}
