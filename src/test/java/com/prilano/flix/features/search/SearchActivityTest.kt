/*
 * Robolectric tests of SearchActivity and SearchPagingSource. The first test types a word and
 * keeps scrolling the result list to its end until more than one page has loaded, checks that
 * every item's name holds the word, then types a word with no match and waits for the empty state.
 * The second checks that picking a search type twice leaves a single SearchQueryWatcher on the
 * input. The third loads a page from an ApiService whose base path leads nowhere and expects an
 * error result.
 */
package com.prilano.flix.features.search

import android.content.Intent
import android.view.View
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiService
import com.prilano.flix.features.search.paging.SearchPagingSource
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun aWordFindsItemsOverSeveralPagesAndNoMatchShowsTheEmptyState() {
        val host = AppHost()
        Backend.server
        val activity = host.start(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)) as SearchActivity
        // The single letter e matches enough items to fill several pages.
        host.type("searchInput", "e")
        val list = activity.findViewById<RecyclerView>(com.prilano.flix.R.id.searchResultsRecyclerView) // shown once a page is in
        // Pages hold 5 items; scrolling to the end asks for the next page. While the word's search loads, the list
        // is hidden behind the shimmer and the adapter still holds the opening search's items.
        host.waitFor(8000) {
            // Measured and laid out on every check, because the list only binds rows after layout,
            // and scrolling to the last row is what asks for the next page.
            list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
            if (activity.searchAdapter.itemCount > 0) list.scrollToPosition(activity.searchAdapter.itemCount - 1)
            // More than 5 items means at least a second page has arrived.
            list.visibility == View.VISIBLE && activity.searchAdapter.itemCount > 5
        }
        assertTrue("items: ${activity.searchAdapter.itemCount}", activity.searchAdapter.itemCount > 5)
        assertTrue(activity.searchAdapter.snapshot().items.all { it.name.contains("e", ignoreCase = true) })

        host.type("searchInput", "zzqx")
        host.waitFor(5000) { activity.binding.emptyState.emptyStateLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.emptyState.emptyStateLayout.visibility)
    }

    @Test
    fun choosingTypesTwiceLeavesOneWatcherOnTheQuery() {
        val host = AppHost()
        Backend.server
        val activity = host.start(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)) as SearchActivity
        host.waitFor(5000) { activity.searchTypeAdapter.itemCount > 1 }
        host.clickItem("typeList", 0)
        host.clickItem("typeList", 1)
        // Watchers are counted by class simple name, so two selections that each added one would
        // give 2.
        val watchers = shadowOf(activity.binding.searchInput).watchers.filter { it.javaClass.simpleName == "SearchQueryWatcher" }
        assertEquals(1, watchers.size)
    }

    @Test
    fun aFailedSearchReplyIsAnErrorNotAnEmptyPage() = runBlocking {
        Backend.server
        // Same server, with /api/ replaced by /missing/ so every request gets a failing reply.
        val missing = Retrofit.Builder().baseUrl(Backend.server.baseUrl().replace("/api/", "/missing/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // A refresh load with no key and a load size of 5.
        val result = SearchPagingSource(missing, "e", "").load(PagingSource.LoadParams.Refresh<Int>(null, 5, false))
        // The result's string is the assertion message, so an unexpected Page shows what came
        // back.
        assertTrue(result.toString(), result is PagingSource.LoadResult.Error)
    }
}
