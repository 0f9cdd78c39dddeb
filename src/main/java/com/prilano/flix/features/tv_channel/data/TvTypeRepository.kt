package com.prilano.flix.features.tv_channel.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.ApiService
import com.prilano.flix.features.tv_channel.domain.TvType
import com.prilano.flix.features.tv_channel.domain.TvTypeRequest
import app.data.db.TvTypeDao
import app.data.db.TvTypeEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult

/**
 * Repository for TV Types
 *
 * Provides offline-first data access pattern:
 * 1. Emit LoadingState
 * 2. Emit cached tv types from Room
 * 3. Check network availability
 * 4. If network available: call API
 * 5. If API succeeds: compare with cache and save if different
 * 6. Emit Success/Error
 */
class TvTypeRepository(
    val api: ApiService,
    val dao: TvTypeDao,
    val context: Context
) {

    suspend fun loadTvTypes(
        orderBy: String,
        lang: String
    ) = flow {

        // 1️⃣ Emit LoadingState
        emit(LoadingState)

        // 2️⃣ Emit cached tvTypes from Room
        val cachedFlow = dao.getAllTvType()
            .map { entities ->
                entities.map { entity ->
                    TvType(
                        id = entity.tvTypeId,
                        createdAt = entity.createdAt,
                        image = entity.image,
                        name = entity.name,
                        slug = entity.slug,
                        status = entity.status,
                        updatedAt = entity.updatedAt
                    )
                }
            }

        // Only the first cached snapshot is emitted; later Room changes are not observed by this
        // flow.
        emit(SuccessResult(cachedFlow.first()))

        // 3️⃣ Check network
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val activeNetwork = conn.activeNetwork
        // Both checks are needed: no active network, or one without internet capability, skips the
        // API.
        val hasInternet = activeNetwork != null &&
            conn.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        // Offline, the flow ends after the cached result with no error emitted.
        if (!hasInternet) return@flow

        // 4️⃣ Fetch fresh data from API
        try {
            // Cache is re-read after this call so the comparison sees writes made while the
            // request was in flight.
            val fresh = api.getTvCategories(TvTypeRequest(orderBy = orderBy, lang = lang)).categories

            // Re-read the cache after the network call
            val cached = cachedFlow.first()

            // 5️⃣ Save only if different from cache
            if (!sameTypes(fresh, cached)) {
                // Runs when any field of any type differs, or the order or count does.
                dao.insertTvType(fresh.map { type ->
                    TvTypeEntity(
                        tvTypeId = type.id,
                        createdAt = type.createdAt,
                        image = type.image,
                        name = type.name,
                        slug = type.slug,
                        status = type.status,
                        updatedAt = type.updatedAt
                    )
                })
                emit(SuccessResult(fresh))
            } else {
                // Emits the cache rather than fresh data, since sameTypes judged them equal.
                emit(SuccessResult(cached))
            }

        } catch (e: Exception) {
            // Network or parsing failures still leave the earlier cached SuccessResult as the last
            // data collectors received.
            emit(
                ErrorResponse2(
                    errors = "",
                    code = 400,
                    message = "Network error: ${e.message}"
                )
            )
        }
    }

    // Compare cached and freshly fetched tv types
    private fun sameTypes(fresh: List<TvType>, cached: List<TvType>): Boolean {
        // Order matters: the same types in a different order count as different and trigger a
        // save.
        if (fresh.size != cached.size) return false
        return fresh.zip(cached).all { (x, y) ->
            x == y
        }
    }

}
