/*
 * Exercises the network layer from the app's Hilt component against the Backend server, with no
 * screen open. graph, api and auth are getters, so each use asks the component's providers again
 * instead of caching an instance. The tests cover login and OTP with their token rules, paging
 * through search results, a paid video kept locked until a subscription exists, the message for an
 * error reply with no body, and scheduling a timeout node.
 */
package com.prilano.flix.app.network

import androidx.paging.PagingSource
import app.network.ApiService
import app.result.ErrorResponse2
import app.security.AppServices
import app.security.Codecs
import bytes.TimeoutNode
import app.result.SuccessResult
import com.prilano.flix.features.auth.data.AuthRepository
import com.prilano.flix.features.profile.data.ProfileRepository
import com.prilano.flix.features.profile.domain.UserResponse
import com.prilano.flix.features.search.paging.SearchPagingSource
import com.prilano.flix.features.video.data.VideoRemoteDataSource
import com.prilano.flix.features.video.domain.VideoResponse
import com.prilano.flix.host.Backend
import com.sun.net.httpserver.HttpServer
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** The network layer as the app's DI graph builds it (ApiService, its client, AuthPrefs), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val api get() = graph.apiServiceProvider.get() as ApiService
    private val auth get() = graph.videoViewModelProvider.get() as AuthRepository // index 6

    /**
     * Backend.server is read only for the effect of getting it, so it exists before the first
     * request.
     */
    @Before
    fun backend() { Backend.server }

    /**
     * Only checks that login succeeds; the code it sends is read afterwards from the server's SMS
     * log with lastSmsTo.
     */
    private fun login(phone: String) = runBlocking { assertTrue(auth.login(phone, "d1", "robo") is SuccessResult<*>) }

    /** In AuthViewModel.verifyOtp's order: otp, phone, device id, device name. */
    private fun verify(phone: String, otp: String) = runBlocking { auth.verifyOtp(otp, phone, "d1", "robo") }

    /** An authenticated call (GET auth) with whatever token the app has stored. */
    private fun user() = runBlocking { ProfileRepository(api).fetchUser("d1", "robo") }

    @Test
    fun onlyTheRightOtpGivesATokenThatLaterCallsAccept() {
        val phone = "01512340001"
        login(phone)
        assertEquals(401, (user() as ErrorResponse2).code) // the login's token only serves the OTP check

        val code = Backend.server.lastSmsTo(phone)
        // Picks a code sure to differ from the sent one: "1111" if the sent code is "0000",
        // otherwise "0000".
        val wrong = verify(phone, if (code == "0000") "1111" else "0000") as ErrorResponse2
        assertEquals("Invalid OTP", wrong.message)
        assertEquals(422, wrong.code)

        assertTrue(verify(phone, code) is SuccessResult<*>)
        // After the right code, the same authenticated GET succeeds with the stored token and
        // returns the user with this phone.
        assertEquals(phone, ((user() as SuccessResult<*>).data as UserResponse).userData?.phone)
    }

    @Test
    fun searchPagesFollowPageAndPerPageToTheLastPage() = runBlocking {
        val source = SearchPagingSource(api, "e", "")
        val pages = mutableListOf<List<Any>>()
        var key: Int? = null
        do {
            // The first load is a Refresh with no key; each later one Appends with the previous
            // page's nextKey. Each load asks for 5 items, until nextKey is null.
            val params: PagingSource.LoadParams<Int> = if (key == null) PagingSource.LoadParams.Refresh<Int>(null, 5, false) else PagingSource.LoadParams.Append<Int>(key, 5, false)
            val page = source.load(params) as PagingSource.LoadResult.Page
            pages += page.data
            key = page.nextKey
        } while (key != null)

        // One request for up to 100 items on page 1 gives the whole list in order. The pages
        // joined must equal it, and every page but the last must hold exactly 5.
        val all = api.globalSearch("0", "e", "", 1, 100).body()!!.data.items
        assertTrue(pages.size > 1 && pages.dropLast(1).all { it.size == 5 })
        assertEquals(all, pages.flatten())
    }

    @Test
    fun paidVideoStaysLockedWithoutASubscription() {
        val phone = "01512340002"
        login(phone)
        verify(phone, Backend.server.lastSmsTo(phone))
        // VideoDetailViewModel's source; its parameters are lang, slug, type, device id, device name in that order.
        val watch = { runBlocking { ((VideoRemoteDataSource(api).fetchVideos("0", "the-river-home", "movie", "d1", "robo") as SuccessResult<*>).data as VideoResponse).videoData!! } }

        val locked = watch()
        assertEquals(false to "", locked.isShow to locked.url)

        // A subscription ending 30 days from now, in Unix seconds: 30 * 86400 = 2,592,000 s after
        // the current time.
        Backend.server.setSubscription(phone, System.currentTimeMillis() / 1000 + 30 * 86400)
        assertTrue(watch().isShow)
    }

    @Test
    fun anErrorReplyWithoutABodyGivesTheMessageWithItsCode() {
        // Port 0 lets the system pick a free port, read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request gets status 304 with response length -1, meaning no body. So the expected
        // text is built only from the URL and the status.
        server.createContext("/") { it.sendResponseHeaders(304, -1); it.close() }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/config"
            assertEquals("Unable to fetch $url. Failed with 304\n", Codecs.openHttpConnection(url)!!.readErrorBody())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aTimeoutIsScheduledByACallerThatDoesNotHoldTheLock() {
        val node = TimeoutNode()
        // Called from the test thread, which does not hold TimeoutNode.lock. The node must end up
        // as head's next, the first entry of the list.
        AppServices.scheduleTimeout(node, 60_000_000_000L, false)
        assertSame(node, TimeoutNode.head!!.next)
    }
}
