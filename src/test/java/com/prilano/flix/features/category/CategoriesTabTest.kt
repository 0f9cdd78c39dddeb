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

@RunWith(RobolectricTestRunner::class)
class CategoriesTabTest {
    @Test
    fun listsTheTypesAndTheFirstTypesVideosAndSwitchesType() {
        val host = AppHost()
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        bindPlaybackService()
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
