/*
 * Emits a loading state, then the first value read from the local database's types table, then
 * either the remote type list or an error. The network step runs only when an active network
 * reports internet capability, so the cached result always reaches collectors first.
 */
package com.prilano.flix.features.home.data.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.coroutines.createFlow
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.category.data.remote.CategoryFlowMapper
import com.prilano.flix.features.home.domain.request.LanguageRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class TypesFetchCoroutine(
    private val remote: HomeRemoteSource,
    private val lang: String
) {

    suspend fun collect(
        collector: FlowCollector<ApiResult<Any?>>
    ) {
        // Loading goes out first so collectors can show progress while the cached read runs.
        collector.emit(LoadingState)
        // -------- DB --------
        val cached = CategoryFlowMapper(
            createFlow(remote.cache.db, false, arrayOf("types"), androidx.room.RoomQueryFunction(7)), 1
        ).first()
        collector.emit(SuccessResult(cached))
        // -------- Network --------
        val isNet = (remote.context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager).let { cm ->
            val nw = cm.activeNetwork ?: return
            // Either null returns from collect itself, not just the let block, so with no active
            // network nothing follows the cached result.
            val cap = cm.getNetworkCapabilities(nw) ?: return
            cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        if (!isNet) return
        try {
            val response = remote.service.getTypeList(
                LanguageRequest(lang)
            )
            collector.emit(
                SuccessResult(
                    response.types
                )
            )
        } catch (t: Exception) {
            // Any exception from the call becomes an emitted error with status 400 and the
            // exception's message instead of propagating to the collector.
            collector.emit(
                ErrorResponse2("Network error: ${t.message}", "", 400)
            )
        }
    }
}
