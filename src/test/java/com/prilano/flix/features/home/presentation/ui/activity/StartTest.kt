/*
 * Robolectric tests of app start-up: the launcher path from SplashActivity to MainActivity,
 * bottom-tab switching, release of MainActivity's media controller, and the version check that
 * opens UpdateActivity or removes an old download. Before each test the backend is touched, the
 * Firestore instance reset and the playback service bound, so every test starts from the same
 * stored update document. pass advances the main looper's clock in 100 ms steps, settling the host
 * between steps and returning early once its condition holds. startMain grants location
 * permissions unless told not to, then starts MainActivity with optional extras.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import com.google.firebase.firestore.FirebaseFirestore
import com.prilano.flix.R
import com.prilano.flix.features.category.presentation.ui.fragment.CategoryFragment
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragment
import com.prilano.flix.features.profile.presentation.ui.ProfileFragment
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Before
    fun backend() {
        Backend.server
        FirebaseFirestore.resetForTests()
        com.prilano.flix.host.bindPlaybackService()
    }

    /** Lets simulated time pass (GIF frames, delayed posts) while background work comes back. */
    private fun pass(millis: Long, until: () -> Boolean = { false }) {
        // The step count is millis / 100, so pass(2000) runs at most 20 steps; the short sleep
        // gives background threads real time to deliver their replies.
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            host.settle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * The fragment in nav_host is the bottom tab currently shown.
     */
    private fun tab() = (host.top as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host)

    private fun startMain(permissions: Boolean = true, extras: Intent.() -> Unit = {}) {
        if (permissions) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        host.start(Intent(app, MainActivity::class.java).apply(extras))
    }

    @Test
    fun launcherPlaysSplashThenMainOnHome() {
        host.launchLauncher()
        assertTrue(host.top is SplashActivity)
        // Android shows the window of a visible activity; Robolectric leaves it GONE, and a GIF in a
        // hidden window does not play.
        ReflectionHelpers.callInstanceMethod<Any>(host.top.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // The splash waits on simulated time, so the clock is moved up to 10000 ms, or until
        // MainActivity is on top.
        pass(10000) { host.top is MainActivity }
        assertTrue(host.top is MainActivity)
        assertTrue(tab() is HomeFragment)
    }

    @Test
    fun tabByClickAndByActivityBack() {
        startMain()
        host.click("btn_category")
        assertTrue(tab() is CategoryFragment)
        // Starting MainActivity again with ACTIVITY_BACK set to login must select the Profile tab.
        startMain { putExtra("ACTIVITY_BACK", "login") }
        assertTrue(tab() is ProfileFragment)
    }

    @Test
    fun closingMainReleasesItsMediaController() {
        startMain()
        val main = host.top as MainActivity
        // The controller connects asynchronously, so it is read only after isConnected turns true.
        pass(3000) { main.mediaController?.isConnected == true }
        val controller = main.mediaController!!
        main.finish()
        host.settle()
        // After finish, the controller kept here must be disconnected.
        assertFalse(controller.isConnected)
    }

    @Test
    fun outdatedVersionForcesUpdateScreen() {
        // The stored update version is set to 1.0.7 before MainActivity starts; the check must
        // then open UpdateActivity.
        FirebaseFirestore.getInstance().collection("gamma").document("update").update("version", "1.0.7")
        startMain()
        pass(2000) { host.top is UpdateActivity }
        assertTrue(host.top is UpdateActivity)
    }

    @Test
    fun sameVersionOpensNothingAndDeletesOldApk() {
        startMain()
        pass(2000)
        assertTrue(host.top is MainActivity)
        // Exactly one delete must reach the content resolver: the Downloads entry whose selection
        // argument is gamma-1.0.7.apk.
        val delete = shadowOf(app.contentResolver).deleteStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, delete.uri)
        assertEquals(listOf("gamma-1.0.7.apk"), delete.selectionArgs.toList())
    }

    @Test
    fun updateCheckWaitsForPermissions() {
        FirebaseFirestore.getInstance().collection("gamma").document("update").update("version", "1.0.7")
        // With no location permission granted, the same stored version must leave MainActivity on
        // top, because the check waits for the permissions.
        startMain(permissions = false)
        pass(2000)
        assertTrue(host.top is MainActivity)
    }
}
