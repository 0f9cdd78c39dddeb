/*
 * Robolectric tests open VideoActivity with a slug and type after logging in, then check playback
 * against the stream requests the local backend records. They also cover the premium layout for
 * paid videos, switching to a recommended video, and speed and quality chosen in the settings
 * menus. For speed and quality, both the player state and the values saved in videoPreferences are
 * checked. Polling with playFor and waitFor runs the main looper until the player or UI reaches
 * the awaited state. The last test builds caption state by itself, with no activity, in native
 * graphics mode.
 */
package com.prilano.flix.features.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.core.ComponentState
import captions.CaptionNode
import captions.CaptionRegion
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private val host = AppHost()

    /**
     * Runs before each test, so every video opens for a logged-in user; the server is read first.
     */
    @Before
    fun login() {
        Backend.server
        loginAs("01898765432")
    }

    private fun open(slug: String, type: String): VideoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("name", slug).putExtra("created_at", 0L).putExtra("image", "")
            .putExtra("type", type).putExtra("category_slug", slug)
        return host.start(intent) as VideoActivity
    }

    @Test
    fun freeVideoPlaysItsStreamWithTheTokenHeaders() {
        val activity = open("old-dhaka-stories", "movie")
        host.playFor(20000) { activity.player?.isPlaying == true }

        val request = Backend.server.streamRequests().last { it.slug() == "old-dhaka-stories" && it.path().endsWith("index.m3u8") }
        assertEquals(200, request.status())
        assertTrue(request.vToken().isNotEmpty() && request.authorization() != "null")
        // The first segment must carry the same vToken as the manifest request and also succeed.
        val segment = Backend.server.streamRequests().last { it.slug() == "old-dhaka-stories" && it.path().endsWith("segment0.ts") }
        assertEquals(200 to request.vToken(), segment.status() to segment.vToken())
        assertTrue(activity.player!!.isPlaying)
        assertEquals(View.VISIBLE, activity.exoPause.visibility)
        // The position runs on the player's clock, which follows the looper's.
        val position = activity.player!!.currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.player!!.currentPosition > position)
        // The title comes from the video's name, not its slug.
        assertEquals("Old Dhaka Stories", activity.binding!!.videoTitle.text.toString())
    }

    @Test
    fun paidVideoShowsThePremiumLayout() {
        val activity = open("the-river-home", "movie")
        host.waitFor(5000) { activity.binding!!.premiumLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.binding!!.premiumLayout.visibility)
        // No stream was requested for the paid video.
        assertTrue(Backend.server.streamRequests().none { it.slug() == "the-river-home" })
    }

    @Test
    fun recommendationClickLoadsThatVideo() {
        val activity = open("old-dhaka-stories", "movie")
        // Only a free recommendation is picked, so clicking it plays a stream instead of showing
        // the premium layout.
        host.waitFor(5000) { activity.recommendedAdapter.videos.any { it.isPaid == 0 } }
        val position = activity.recommendedAdapter.videos.indexOfFirst { it.isPaid == 0 }
        val other = activity.recommendedAdapter.videos[position]

        host.clickItem("recommendedList", position)
        // The switch counts as done once the backend sees a stream request for the new slug.
        host.waitFor(8000) { Backend.server.streamRequests().any { it.slug() == other.slug } }

        assertEquals(other.name, activity.binding!!.videoTitle.text.toString())
    }

    @Test
    fun speedPickedInTheMenuIsSavedAndApplied() {
        val activity = open("old-dhaka-stories", "movie")
        host.waitFor(5000) { activity.player != null }

        activity.binding!!.playerSurface.showController() // the user's tap on the player
        host.click("settings")
        // The speed row opens the speed choices inside the same popup, where 1.5x is then tapped.
        activity.speedPopup!!.contentView.findViewById<View>(com.prilano.flix.R.id.speedContainerLayout).performClick()
        activity.speedPopup!!.contentView.findViewById<TextView>(com.prilano.flix.R.id.speed1_5x).performClick()
        host.settle()

        // The default of 0f makes a missing key fail.
        assertEquals(1.5f, activity.videoPreferences.prefs.getFloat("speed", 0f))
        assertEquals(1.5f, activity.player!!.playbackParameters.speed)
    }

    @Test
    fun qualityPickedInTheDialogIsPlayedAndSaved() {
        val activity = open("old-dhaka-stories", "movie")
        // Waits until the player has a video format, so the current height is known.
        host.playFor(20000) { activity.player?.videoFormat != null }

        activity.binding!!.playerSurface.showController()
        host.click("settings")
        host.click("qualityMenuItem")
        // The dialog's list has a platform id, which view finds under the "android" package.
        val list = host.view("select_dialog_listview") as ListView
        assertEquals(listOf("288p (450kbps)", "576p (1350kbps)"), (0 until list.count).map { list.getItemAtPosition(it).toString() })
        // Picks the height not playing now: 576 leads to 288, anything else to 576, so a switch
        // must happen.
        val height = if (activity.player!!.videoFormat!!.height == 576) 288 else 576
        // Index 0 is 288p and index 1 is 576p, as the list check above shows.
        host.clickItem("select_dialog_listview", if (height == 288) 0 else 1)
        host.playFor(20000) { activity.player?.videoFormat?.height == height }

        assertEquals(height, activity.player!!.videoFormat!!.height)
        // The saved value is the height with "p", such as "576p".
        assertEquals("${height}p", activity.videoPreferences.prefs.getString("quality", null))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow decodes any bytes as an image
    fun aCaptionImageThatIsNotAnImageGivesNoCue() {
        val root = CaptionNode("div", null, 0L, 1_000_000L, "r", "img", null)
        // The region "r" exists, and "img" maps to data that is not an image.
        val captions = ComponentState(root, hashMapOf<String, Any>(), hashMapOf("r" to CaptionRegion("r")), hashMapOf("img" to "AAAA"))
        // Asking for cues at time 0 gives none.
        assertNull(captions.getCues(0L).firstOrNull())
    }
}
