/*
 * Robolectric tests drive the live TV screen through AppHost against the local test backend: they
 * start MainActivity, tap the live TV button and read the TvChannelFragment held under the tag
 * "LIVE_TV_FRAGMENT". Types and categories arrive from network calls, so tests poll with waitFor
 * or playFor, which run the main looper between checks. One test builds TvChannelCategoryViewModel
 * on a proxied ApiService to decide when each answer comes back. Another reads TvTypeRepository
 * from the Hilt component to check what loading does to types already stored.
 */
package com.prilano.flix.features.tv_channel

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.data.db.TvTypeEntity
import app.network.ApiService
import app.result.SuccessResult
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.tv_channel.data.TvChannelDataSource
import com.prilano.flix.features.tv_channel.data.TvTypeRepository
import com.prilano.flix.features.tv_channel.domain.TvChannelCategory
import com.prilano.flix.features.tv_channel.domain.TvChannelRequest
import com.prilano.flix.features.tv_channel.domain.TvChannelResponse
import com.prilano.flix.features.tv_channel.domain.TvType
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragment
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.UnseenNotificationListener
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.SuccessState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity
import com.prilano.flix.features.video.loginAs
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TvChannelFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty activity
     * stack.
     */
    private val host = AppHost()

    /**
     * Shared setup: server first, then login, then the main screen, then the live TV tab; the
     * fragment is returned once the click has settled.
     */
    private fun loggedInLiveTv(): TvChannelFragment {
        // Reading the property starts the server and sets the base URL system properties before
        // any activity starts.
        Backend.server
        loginAs("01898765432")
        bindPlaybackService()
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        host.click("liveTvButton")
        // The cast fails if the live TV tab did not put its fragment under this tag.
        return (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("LIVE_TV_FRAGMENT") as TvChannelFragment
    }

    @Test
    fun liveTvTabListsTypesAndChannelsAndOpensAChannel() {
        val fragment = loggedInLiveTv()
        // Categories come after the types, so this waits up to 5000 ms of real time for the first
        // non-empty category list.
        host.waitFor(5000) { fragment.categoryAdapter.tvChannelCategories.orEmpty().isNotEmpty() }

        // The type adapter holds its items untyped, so each is cast to TvType to read its slug, in
        // the order shown.
        assertEquals(listOf("bangla-tv", "international-tv"), fragment.adapter.items.map { (it as com.prilano.flix.features.tv_channel.domain.TvType).slug })
        val categories = fragment.categoryAdapter.tvChannelCategories!!.map { it!!.slug }
        // No type saved yet: the first visit lists every type's categories; the first type is preselected.
        assertEquals(listOf("bangla-news", "bangla-entertainment", "intl-sports", "intl-kids"), categories)

        val rows = fragment.binding!!.categoryRecyclerView
        // clickItem measures and lays out the list at 1080 by 1920 before clicking, which is why
        // the holder lookup on the next line finds position 0.
        host.clickItem("categoryRecyclerView", 0)
        val firstRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.prilano.flix.R.id.rvChannels)
        // The first row's nested channel list is clicked at its first channel, which the
        // assertions below expect to be "dhaka-news-24".
        firstRow.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // settle follows the started activity and pushes it onto the host's stack, so host.top
        // becomes the channel screen.
        host.settle()
        assertTrue(host.top is LiveChannelActivity)
        assertEquals("dhaka-news-24", host.top.intent.getStringExtra("category_slug"))
    }

    @Test
    fun tappingATypeListsThatTypesCategories() {
        // This test does not call loginAs.
        Backend.server
        bindPlaybackService()
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        host.click("liveTvButton")
        val fragment = (host.top as FragmentActivity).supportFragmentManager
            .findFragmentByTag("LIVE_TV_FRAGMENT") as TvChannelFragment
        // Both types must be listed before the second one can be tapped.
        host.waitFor(5000) { fragment.adapter.items.size == 2 }

        // Position 1 is the second type, "international-tv" in the order the first test checks.
        host.clickItem("recyclerView1", 1)
        // waitFor returns quietly on timeout, so the assertion below repeats the condition to fail
        // the test.
        host.waitFor(5000) { fragment.categoryAdapter.tvChannelCategories.orEmpty().map { it!!.slug } == listOf("intl-sports", "intl-kids") }
        assertEquals(listOf("intl-sports", "intl-kids"), fragment.categoryAdapter.tvChannelCategories!!.map { it!!.slug })
    }

    @Test
    fun notificationCallbacksAfterLeavingLiveTvLeaveItsOldViewAlone() {
        val fragment = loggedInLiveTv()
        // The badge is kept from the live TV view so it can be checked after that view is gone.
        val badge = fragment.binding!!.notificationBadge
        // The notification query starts while live TV is shown; settle lets it complete.
        val unseen = fragment.database.collection("notifications").whereEqualTo("user_id", "01898765432").get()
        host.settle()

        host.click("btn_home")
        // The listener gets the finished query only after leaving, so its callback runs for a
        // fragment whose view is gone.
        UnseenNotificationListener(fragment).onComplete(unseen)
        // A new unseen notification is merged in for this user after leaving, so any listener
        // still attached would fire.
        fragment.database.collection("notifications").document("n-live")
            .set(mapOf("user_id" to "01898765432", "viewType" to "unseen", "not_id" to 7), SetOptions.merge())
        host.settle()
        FirebaseFirestore.resetForTests()
        // The badge staying GONE means neither late callback showed it on the old view.
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun aLateAnswerForTheCategoryPickedBeforeDoesNotReplaceTheNewOne() {
        // Holds the continuation of the suspended "bangla-tv" call so the test decides when that
        // answer arrives.
        val pending = AtomicReference<Continuation<Any?>>()
        fun answer(slug: String) = Response.success(TvChannelResponse(listOf(TvChannelCategory(slug = slug)), status = true))
        // Kotlin passes a suspend method's continuation as its last argument, so args[1] is kept
        // and COROUTINE_SUSPENDED makes the "bangla-tv" call wait; every other request is answered
        // at once with "intl-sports".
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, args ->
            @Suppress("UNCHECKED_CAST")
            if ((args[0] as TvChannelRequest).tvCategory == "bangla-tv") { pending.set(args[1] as Continuation<Any?>); COROUTINE_SUSPENDED }
            else answer("intl-sports")
        } as ApiService
        val viewModel = TvChannelCategoryViewModel(TvChannelDataSource(api))

        // Order matters: the first request is left pending, the second completes, and only then
        // does the first resume.
        viewModel.loadChannels("bangla-tv")
        // Runs the looper until the proxy has captured the continuation, for at most 3000 ms.
        host.playFor(3000) { pending.get() != null }
        viewModel.loadChannels("international-tv")
        host.playFor(3000) { viewModel.uiState.value is SuccessState }
        pending.get().resumeWith(Result.success(answer("bangla-news")))
        // Gives the resumed call 500 ms to reach the state if it were going to.
        host.playFor(500)
        // The state still holds only "intl-sports", so the late "bangla-news" answer was dropped.
        assertEquals(SuccessState(listOf(TvChannelCategory(slug = "intl-sports"))), viewModel.uiState.value)
    }

    @Test
    fun freshTypesReplaceCachedOnesThatKeptTheirIdAndName() {
        Backend.server
        // The test application is Hilt's component manager; its generated component is cast to
        // AppComponent to reach its providers.
        val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The cast fails unless provider23 supplies a TvTypeRepository.
        val repository = graph.provider23.get() as TvTypeRepository
        // The DAO insert and the load run on the IO dispatcher, and the test blocks until both
        // finish.
        val last = runBlocking(Dispatchers.IO) {
            // Two types are stored first; the check below expects the slugs from the backend, not
            // from these rows.
            repository.dao.insertTvType(listOf(TvTypeEntity(null, 1, "", "Bangla", "old", 0, null), TvTypeEntity(null, 2, "", "International", "older", 0, null)))
            // The flow is collected to its end and only its last emission is checked.
            repository.loadTvTypes("ASC", "0").toList().last()
        }

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("bangla-tv", "international-tv"), ((last as SuccessResult<*>).data as List<TvType>).map { it.slug })
    }
}
