package com.prilano.flix.features.home

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.home.presentation.ui.fragment.ItemDetailSheetFragment
import com.prilano.flix.features.home.presentation.ui.fragment.VideoPlayerFragment
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun home(host: AppHost) {
        Backend.server
        bindPlaybackService()
        host.start(Intent(app, MainActivity::class.java))
        host.waitFor(5000) { "Trending Now" in host.texts() && "Music" in host.texts() }
    }

    @Test
    fun homeShowsTheBannersTypesAndPlaylistRows() {
        val host = AppHost()
        home(host)
        val texts = host.texts()
        assertTrue(texts.toString(), "Music" in texts && "Movies" in texts)
        assertTrue(texts.toString(), "Trending Now" in texts && "New Releases" in texts)
        assertTrue((host.view("bannerRecycler") as RecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun aBannerOpensItsDetailSheetAndItsWatchPlaysTheTrailer() {
        val host = AppHost()
        home(host)
        host.click("content")
        val fragments = (host.top as MainActivity).supportFragmentManager
        val sheet = fragments.findFragmentByTag("ItemDetailSheetFragment") as ItemDetailSheetFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals("The River Home", sheet.binding!!.titleView.text.toString())

        assertEquals("Watch", (host.view("footer") as TextView).text.toString())
        host.click("footer")
        val trailer = fragments.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment
        assertTrue(trailer.dialog!!.isShowing)
        assertEquals("the-river-home", trailer.requireArguments().getString("key_slug"))
    }

    @Test
    fun aTypeOpensItsVideosAndTheSortOrderReordersThem() {
        val host = AppHost()
        home(host)
        host.clickItem("typeRecyclerView", 0)
        val activity = host.top as TypeVideoActivity
        host.waitFor(5000) { activity.categoryVideoAdapter.items.isNotEmpty() }
        fun firstVideo() = (activity.categoryVideoAdapter.items[0] as app.video.model.VideoCategory).videos[0].name
        assertEquals("Amar Sonar Bangla (Live)", firstVideo())

        host.click("searchLinerLayout")
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<RadioButton>(R.id.latest).performClick()
        host.waitFor(5000) { firstVideo() == "Baul Nights" }
        assertEquals("Baul Nights", firstVideo())
    }

    @Test
    fun aVideoClickWithoutLoginOpensLogin() {
        val host = AppHost()
        Backend.server
        host.start(Intent(app, TypeVideoActivity::class.java).putExtra("type_slug", "movie").putExtra("name", "Movies"))
        host.waitFor(5000) { (host.top as TypeVideoActivity).categoryVideoAdapter.items.isNotEmpty() }
        val list = host.view("nestedVideoRV") as RecyclerView
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        row.measure(1080 or (1 shl 30), 600 or (1 shl 30)); row.layout(0, 0, 1080, 600)
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        assertTrue(host.top.javaClass.name, host.top is LoginActivity)
    }
}
