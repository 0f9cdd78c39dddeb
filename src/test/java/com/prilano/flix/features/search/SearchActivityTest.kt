package com.prilano.flix.features.search

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun aWordFindsItemsOverSeveralPagesAndNoMatchShowsTheEmptyState() {
        val host = AppHost()
        Backend.server
        val activity = host.start(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)) as SearchActivity
        host.type("searchInput", "e")
        val list = host.view("searchResultsRecyclerView") as RecyclerView
        // Pages hold 5 items; scrolling to the end asks for the next page.
        host.waitFor(8000) {
            list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
            if (activity.searchAdapter.itemCount > 0) list.scrollToPosition(activity.searchAdapter.itemCount - 1)
            activity.searchAdapter.itemCount > 5
        }
        assertTrue("items: ${activity.searchAdapter.itemCount}", activity.searchAdapter.itemCount > 5)
        assertTrue(activity.searchAdapter.snapshot().items.all { it.name.contains("e", ignoreCase = true) })

        host.type("searchInput", "zzqx")
        host.waitFor(5000) { activity.binding.emptyState.emptyStateLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.emptyState.emptyStateLayout.visibility)
    }
}
