package com.prilano.flix.features.category

import android.content.Intent
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CategoriesTabTest {
    @Test
    fun listsTheTypesAndTheFirstTypesVideosAndSwitchesType() {
        val host = AppHost()
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        bindPlaybackService()
        // The app asks the network for internet before fetching types; the host's network has it.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        host.start(Intent(app, MainActivity::class.java))
        host.click("btn_category")
        host.waitFor(5000) { "Bangla Songs" in host.texts() }
        val texts = host.texts()
        assertTrue(texts.toString(), "Music" in texts && "Movies" in texts && "Bangla Songs" in texts)

        host.clickItem("typeList", 1)
        host.waitFor(5000) { "Drama" in host.texts() }
        assertTrue(host.texts().toString(), "Drama" in host.texts() && "Bangla Songs" !in host.texts())
    }
}
