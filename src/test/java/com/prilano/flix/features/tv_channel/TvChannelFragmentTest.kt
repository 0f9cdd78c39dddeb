package com.prilano.flix.features.tv_channel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragment
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity
import com.prilano.flix.features.video.loginAs
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TvChannelFragmentTest {
    private val host = AppHost()

    @Test
    fun liveTvTabListsTypesAndChannelsAndOpensAChannel() {
        Backend.server
        loginAs("01898765432")
        bindPlaybackService()
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        host.click("liveTvButton")
        val fragment = (host.top as FragmentActivity).supportFragmentManager
            .findFragmentByTag("LIVE_TV_FRAGMENT") as TvChannelFragment
        host.waitFor(5000) { fragment.categoryAdapter.tvChannelCategories.orEmpty().isNotEmpty() }

        assertEquals(listOf("bangla-tv", "international-tv"), fragment.adapter.items.map { (it as com.prilano.flix.features.tv_channel.domain.TvType).slug })
        val categories = fragment.categoryAdapter.tvChannelCategories!!.map { it!!.slug }
        // No type saved yet: the first visit lists every type's categories; the first type is preselected.
        assertEquals(listOf("bangla-news", "bangla-entertainment", "intl-sports", "intl-kids"), categories)

        val rows = fragment.binding!!.categoryRecyclerView
        host.clickItem("categoryRecyclerView", 0)
        val firstRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.prilano.flix.R.id.rvChannels)
        firstRow.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        assertTrue(host.top is LiveChannelActivity)
        assertEquals("dhaka-news-24", host.top.intent.getStringExtra("category_slug"))
    }

    @Test
    fun tappingATypeListsThatTypesCategories() {
        Backend.server
        bindPlaybackService()
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        host.click("liveTvButton")
        val fragment = (host.top as FragmentActivity).supportFragmentManager
            .findFragmentByTag("LIVE_TV_FRAGMENT") as TvChannelFragment
        host.waitFor(5000) { fragment.adapter.items.size == 2 }

        host.clickItem("recyclerView1", 1)
        host.waitFor(5000) { fragment.categoryAdapter.tvChannelCategories.orEmpty().map { it!!.slug } == listOf("intl-sports", "intl-kids") }
        assertEquals(listOf("intl-sports", "intl-kids"), fragment.categoryAdapter.tvChannelCategories!!.map { it!!.slug })
    }
}
