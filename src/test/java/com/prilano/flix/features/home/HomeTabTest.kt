/*
 * Robolectric tests of the home tab and the type-video screen, each driven through an AppHost that
 * starts activities, clicks views by id name, reads on-screen texts and waits on conditions. Most
 * tests first call home, which waits until a playlist row title and a type name are both on
 * screen, so later assertions see loaded data. From there, taps open a banner's detail sheet and
 * its trailer player, or a type's TypeVideoActivity, whose list and sort popup are checked. The
 * last test draws a ShapesImage into a bitmap with native graphics.
 */
package com.prilano.flix.features.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.result.ErrorResponse2
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoResultHandler
import com.prilano.flix.features.home.presentation.ui.fragment.HomeEventHandler
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragment
import com.prilano.flix.features.home.presentation.ui.fragment.ItemDetailSheetFragment
import com.prilano.flix.features.home.presentation.ui.fragment.UnseenNotificationListener
import com.prilano.flix.features.home.presentation.ui.fragment.VideoPlayerFragment
import com.prilano.flix.features.home.presentation.ui.view.ShapesImage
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Read through a getter, so each use asks Robolectric for the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Backend.server is read and the playback service bound before MainActivity starts, so both
     * are in place before the first screen makes its requests; 5000 is the time limit handed to
     * waitFor.
     */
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
        // A non-empty banner adapter shows the banner reply was bound, not only the row titles.
        assertTrue((host.view("bannerRecycler") as RecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun aHomeViewLeftBehindTakesLateRepliesWithoutACrashOrAnExtraObserver() {
        val host = AppHost()
        home(host)
        val main = host.top as MainActivity
        val old = main.supportFragmentManager.findFragmentById(R.id.nav_host) as HomeFragment
        // The observer count is taken before leaving Home; after coming back it must be the same.
        val observers = (main.lifecycle as LifecycleRegistry).observerCount
        // Going to Category and back replaces the home view, which leaves old without a view.
        host.click("btn_category")
        host.click("btn_home")
        host.waitFor(5000) { "Trending Now" in host.texts() }
        // The banner observer goes with the old view instead of staying on the activity.
        assertEquals(observers, (main.lifecycle as LifecycleRegistry).observerCount)

        // A failed banner reply and the unseen notifications reach the old fragment, whose view is gone.
        HomeEventHandler(old, 0).invoke(ErrorResponse2("Network error", "", 400))
        UnseenNotificationListener(old).onComplete(host.noNotifications())
        // Still being on MainActivity shows that neither late call crashed or navigated away.
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun aBannerOpensItsDetailSheetAndItsWatchPlaysTheTrailer() {
        val host = AppHost()
        home(host)
        // Clicking the view named content opens a banner's detail sheet, which is then found by
        // the tag it was shown under.
        host.click("content")
        val fragments = (host.top as MainActivity).supportFragmentManager
        val sheet = fragments.findFragmentByTag("ItemDetailSheetFragment") as ItemDetailSheetFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals("The River Home", sheet.binding!!.titleView.text.toString())

        // The footer's label is checked before the click, so the click is known to be the Watch
        // action.
        assertEquals("Watch", (host.view("footer") as TextView).text.toString())
        host.click("footer")
        val trailer = fragments.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment
        assertTrue(trailer.dialog!!.isShowing)
        // The trailer fragment receives the item's slug as its key_slug argument.
        assertEquals("the-river-home", trailer.requireArguments().getString("key_slug"))
    }

    @Test
    fun aTrailerReplayReleasesTheOldPlayer() {
        val host = AppHost()
        home(host)
        host.click("content")
        host.click("footer")
        val trailer = (host.top as MainActivity).supportFragmentManager.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment
        // This is the player held before the replay; setupPlayer is called again with the same
        // url, and the old player must then report STATE_IDLE, the state a released media3 player
        // stays in.
        val first = trailer.binding!!.pvMain.player!!
        trailer.setupPlayer(trailer.url!!)
        assertEquals(Player.STATE_IDLE, first.playbackState)
    }

    @Test
    fun aTypeOpensItsVideosAndTheSortOrderReordersThem() {
        val host = AppHost()
        home(host)
        // Tapping the first type opens TypeVideoActivity for it; its adapter fills asynchronously,
        // hence the wait.
        host.clickItem("typeRecyclerView", 0)
        val activity = host.top as TypeVideoActivity
        host.waitFor(5000) { activity.categoryVideoAdapter.items.isNotEmpty() }
        // A local function read again on each call, so it sees the adapter's current first
        // category after the sort changes.
        fun firstVideo() = (activity.categoryVideoAdapter.items[0] as app.video.model.VideoCategory).videos[0].name
        assertEquals("Amar Sonar Bangla (Live)", firstVideo())

        host.click("searchLinerLayout")
        // The sort choices are in a PopupWindow, found through the application shadow instead of
        // the view tree.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<RadioButton>(R.id.latest).performClick()
        // Picking latest must put a different video first; the wait covers the new reply.
        host.waitFor(5000) { firstVideo() == "Baul Nights" }
        assertEquals("Baul Nights", firstVideo())
    }

    @Test
    fun aTypeSearchAfterAFailedOneHidesTheError() {
        val host = AppHost()
        Backend.server
        val activity = host.start(Intent(app, TypeVideoActivity::class.java).putExtra("type_slug", "music").putExtra("name", "Music")) as TypeVideoActivity
        // A failed reply passed straight to the handler first puts the screen into its error
        // state, which the later search has to clear.
        TypeVideoResultHandler(activity, 1).invoke(ErrorResponse2("Network error", "Network error", 400))
        // Typing ba starts a search; it passes when the result list is visible and the error
        // layout gone.
        host.type("searchBarET", "ba")
        host.waitFor(5000) { activity.binding.searchRecyclerView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.searchRecyclerView.visibility)
        assertEquals(View.GONE, activity.binding.errorLayout.root.visibility)
        assertTrue(activity.binding.searchRecyclerView.childCount > 0) // the results get room below the list
    }

    @Test
    fun aVideoClickWithoutLoginOpensLogin() {
        val host = AppHost()
        Backend.server
        host.start(Intent(app, TypeVideoActivity::class.java).putExtra("type_slug", "movie").putExtra("name", "Movies"))
        host.waitFor(5000) { (host.top as TypeVideoActivity).categoryVideoAdapter.items.isNotEmpty() }
        val list = host.view("nestedVideoRV") as RecyclerView
        // 1 shl 30 is MeasureSpec.EXACTLY, so the list is measured and laid out at exactly 1080 by
        // 1920, which gives it view holders a click can reach.
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        // The first row holds its own RecyclerView, which needs its own layout pass before its
        // first item has a view holder.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        row.measure(1080 or (1 shl 30), 600 or (1 shl 30)); row.layout(0, 0, 1080, 600)
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // With no login the click must end on LoginActivity; the assertion message names the
        // activity that is actually on top.
        host.settle()
        assertTrue(host.top.javaClass.name, host.top is LoginActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShapeChosenAfterLayoutMasksTheImage() {
        val image = ShapesImage(app, null)
        image.setImageDrawable(ColorDrawable(Color.RED))
        // The view is laid out before the shape is set, which is the order under test.
        image.measure(100 or (1 shl 30), 100 or (1 shl 30)); image.layout(0, 0, 100, 100)
        image.setShapeDrawable(1)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        image.draw(Canvas(bitmap))
        // The center of the 100 by 100 view must keep the drawable's red after the shape is
        // applied, so the image is masked and not blanked.
        assertEquals(Color.RED, bitmap.getPixel(50, 50))
    }
}
