/*
 * Robolectric tests open LiveChannelActivity directly with the extras a channel list would pass,
 * after logging a user in against the local test backend. They check that a free channel plays
 * with the expected stream request headers and that a paid one shows its poster without requesting
 * a stream. They also check that recommendations leave out the open channel. Backend.server keeps
 * each stream request, so the tests read its status and headers after the fact.
 */
package com.prilano.flix.features.video

import android.content.Intent
import android.view.View
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveChannelActivityTest {
    private val host = AppHost()

    /**
     * The slug serves as both the display name and category_slug; description and image are left
     * empty.
     */
    private fun open(slug: String): LiveChannelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveChannelActivity::class.java)
            .putExtra("name", slug).putExtra("desc", "").putExtra("image", "")
            .putExtra("type", "tv").putExtra("category_slug", slug)
        return host.start(intent) as LiveChannelActivity
    }

    @Test
    fun freeChannelPlaysItsStreamWithTheTokenHeaders() {
        Backend.server
        loginAs("01898765432")
        val activity = open("dhaka-news-24")
        // playFor moves simulated time with real time, up to 20 s, so the player can fetch, buffer
        // and start.
        host.playFor(20000) { activity.player?.isPlaying == true }

        // The last manifest request for this slug is the one whose status and headers are checked.
        val request = Backend.server.streamRequests().last { it.slug() == "dhaka-news-24" && it.path().endsWith("index.m3u8") }
        assertEquals(200, request.status())
        assertTrue(request.vToken().isNotEmpty())
        assertEquals("0", request.playTime())
        // Compares with the text "null", not with a null value.
        assertTrue(request.authorization() != "null")
        assertEquals(View.VISIBLE, activity.exoPause.visibility)

        // Ending the screen outside picture-in-picture releases its player.
        val player = activity.player!!
        activity.finish()
        host.settle()
        assertTrue(activity.isDestroyed && player.isReleased)
    }

    @Test
    fun paidChannelWithoutSubscriptionShowsActivate() {
        Backend.server
        loginAs("01898765432")
        val activity = open("jamuna-bulletin")
        // The poster shows for a channel the user has not paid for.
        host.waitFor(5000) { activity.binding!!.posterLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.binding!!.posterLayout.visibility)
        // No stream request for this slug reached the backend.
        assertTrue(Backend.server.streamRequests().none { it.slug() == "jamuna-bulletin" })
        host.click("posterPlayButton")
        // The poster's play button leads to STBActivity.
        assertTrue(host.top is STBActivity)
    }

    @Test
    fun recommendedChannelsListTheOthers() {
        Backend.server
        loginAs("01898765432")
        val activity = open("dhaka-news-24")
        host.waitFor(5000) { activity.recommendedAdapter.channels.isNotEmpty() }

        val slugs = activity.recommendedAdapter.channels.map { it.slug }
        // Recommendations must be non-empty and must not include the channel already open.
        assertTrue(slugs.isNotEmpty() && "dhaka-news-24" !in slugs)
        assertEquals(View.VISIBLE, activity.binding!!.recommendedList.visibility)
    }
}
