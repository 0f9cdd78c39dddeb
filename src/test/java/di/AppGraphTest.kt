package di

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.GammaApp
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import com.prilano.flix.features.tv_channel.data.TvTypeRepository
import com.prilano.flix.features.tv_channel.domain.TvType
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application's component graph, a view model from it, and the Room cache behind a repository. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Works only when the Application implements Hilt's GeneratedComponentManager, as GammaApp's
     * generated base does.
     */
    private val graph get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val standInTypes = listOf("Bangla", "International")

    @Suppress("UNCHECKED_CAST")
    private fun names(result: Any?) = ((result as? SuccessResult<*>)?.data as? List<TvType>)?.map { it.name }

    @Test
    fun theApplicationBuildsTheGraphAndAnActivitysViewModelLoadsThroughItsRepository() {
        Backend.server
        assertTrue(app is GammaApp)
        val host = AppHost()
        val activity = host.start(Intent(app, SearchActivity::class.java)) as SearchActivity

        val viewModel = ViewModelProvider(activity)[TvChannelViewModel::class.java]
        viewModel.loadTvTypes()

        host.waitFor { names(viewModel.uiState.value) == standInTypes }
        assertEquals(standInTypes, names(viewModel.uiState.value))
    }

    @Test
    fun tvTypesAreCachedInRoomAndStillAnswerWhenTheNetworkFails() {
        val server = Backend.server
        AppHost()
        val repository = graph.provider23.get() as TvTypeRepository
        val load = { runBlocking(Dispatchers.IO) { repository.loadTvTypes("ASC", "0").toList() } }

        val online = load()
        // With an empty cache the flow emits LoadingState, then Success([]), then Success([Bangla,
        // International]); drop(1) skips the loading state.
        assertEquals(listOf(emptyList<String>(), standInTypes), online.drop(1).map(::names))

        // Restarting on the same port keeps the URL that baseUrl() reports unchanged for any later
        // test.
        val port = server.port()
        server.stop()
        try {
            val offline = load()
            assertEquals(LoadingState, offline[0])
            assertEquals(standInTypes, names(offline[1]))
            assertTrue(offline[2] is ErrorResponse2)
            // Exactly three emissions: loading, the cached list, then the failure, with nothing
            // emitted after the error.
            assertEquals(3, offline.size)
        } finally {
            server.start(port)
        }
    }
}
