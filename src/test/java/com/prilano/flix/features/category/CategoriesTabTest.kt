/*
 * Checks the Categories tab of MainActivity on Robolectric against the Backend server. It covers
 * the type list with the first type's videos, switching type, and a late notifications callback
 * after leaving the tab. It also covers a type whose slug changed being stored again in
 * CategoryDao, a stale reply dropped when a second type is asked for quickly, and a
 * CategoryAdapter row showing its value and icon once set. categories opens the tab, waits for
 * "Bangla Songs" and returns the fragment in nav_host.
 */
package com.prilano.flix.features.category

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerControlView
import app.ui.player.TextImageViewHolder
import categories.CategoryAdapter
import categories.CategoryDao
import com.prilano.flix.R
import com.prilano.flix.features.category.presentation.ui.fragment.CategoryFragment
import com.prilano.flix.features.category.presentation.ui.fragment.UnseenNotificationsListener
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategorySuccessState
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        // Bangla Songs appears among the first type's videos, so waiting for it covers both the
        // type list and those videos.
        host.waitFor(5000) { "Bangla Songs" in host.texts() }
        val texts = host.texts()
        assertTrue(texts.toString(), "Music" in texts && "Movies" in texts && "Bangla Songs" in texts)

        // Picks the second type; its videos must replace the first type's, so Drama shows and
        // Bangla Songs is gone.
        host.clickItem("typeList", 1)
        host.waitFor(5000) { "Drama" in host.texts() }
        assertTrue(host.texts().toString(), "Drama" in host.texts() && "Bangla Songs" !in host.texts())
    }

    private fun categories(host: AppHost): CategoryFragment {
        Backend.server
        bindPlaybackService()
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        host.click("btn_category")
        host.waitFor(5000) { "Bangla Songs" in host.texts() }
        return (host.top as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as CategoryFragment
    }

    @Test
    fun unseenNotificationsAfterTheViewIsGoneDoNotCrash() {
        val host = AppHost()
        val old = categories(host)
        host.click("btn_home")
        // The tab was left for Home, so the old fragment has no view when its listener completes
        // with no notifications. The test passes if nothing throws and MainActivity stays on top.
        UnseenNotificationsListener(old).onComplete(host.noNotifications())
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun aTypeWhoseSlugChangedIsStoredAgain() {
        val host = AppHost()
        val fragment = categories(host)
        val dao = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent).categoryDaoProvider.get() as CategoryDao
        // Every stored type gets an "old-" slug prefix before the reload. The wait passes only
        // once the reload has written the server's slugs back.
        runBlocking { dao.insertCategories(dao.getAllCategories().first().map { it.copy(slug = "old-" + it.slug) }) }
        fragment.categoryTypesViewModel.value.loadCategories()
        host.waitFor(5000) { runBlocking { dao.getAllCategories().first() }.none { it.slug.startsWith("old-") } }
        assertTrue(runBlocking { dao.getAllCategories().first() }.none { it.slug.startsWith("old-") })
    }

    @Test
    fun aQuickSecondTypeDropsTheFirstTypesReply() {
        val host = AppHost()
        val vm = categories(host).categoryVideosViewModel.value
        val seen = mutableListOf<Any?>()
        // Unconfined runs the collector on the emitting thread, so each uiState value is added to
        // seen as it is emitted.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { vm.uiState.collect { seen += it } }
        vm.loadFilteredCategories("movie", "DESC")
        Thread.sleep(2000) // the movie reply comes back while the main thread is busy
        // before marks where the states following the second request begin in seen.
        val before = seen.size
        vm.loadFilteredCategories("music", "DESC")
        host.waitFor(5000) { seen.last() is CategorySuccessState }
        watch.cancel()
        // Only success states after the second request count. They must hold Bangla Songs, and
        // none of the first request's Drama.
        val shown = seen.drop(before).filterIsInstance<CategorySuccessState>().flatMap { s -> s.data.map { it.name } }
        assertTrue(shown.toString(), "Bangla Songs" in shown && "Drama" !in shown)
    }

    @Test
    fun aTitledRowShowsTheValueAndIconItGetsAfterABindWithout() {
        val app = RuntimeEnvironment.getApplication()
        // One row titled Speed with a single null entry, so the first bind runs before any value
        // or icon is set.
        val adapter = CategoryAdapter(PlayerControlView(app), arrayOf("Speed"), arrayOfNulls(1))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0) as TextImageViewHolder
        adapter.onBindViewHolder(holder, 0)
        adapter.items!![0] = "1.5x"
        adapter.icons!![0] = app.getDrawable(com.prilano.flix.R.drawable.ic_play)
        adapter.onBindViewHolder(holder, 0)
        // Both subtitle and image must be visible after the second bind, so nothing hidden in the
        // first bind carries over.
        assertEquals(View.VISIBLE to View.VISIBLE, holder.subtitle.visibility to holder.image.visibility)
    }
}
