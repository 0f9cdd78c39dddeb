/*
 * Serves the category-type list cache-first: getCategoryTypes emits a loading marker, then
 * whatever the local DAO holds, and only when the device has an internet-capable network does it
 * ask the API. The API list is written to the database and emitted only when areCategoriesEqual
 * finds it differs from the cache. Otherwise the cached list is emitted again, so an online
 * collector sees two successes in a row.
 */
package com.prilano.flix.features.category.data.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import categories.CategoryDao
import categories.CategoryEntity
import app.network.ApiService
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.home.domain.request.LanguageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The context is used only to reach the system connectivity service.
 */
class CategoryRepository constructor(
    val apiService: ApiService, val categoryDao: CategoryDao,
    val context: Context
) {

    /**
     * Fetches category types: emits the cached list first, then syncs it with the API when online.
     */
    fun getCategoryTypes(lang: String): Flow<ApiResult<*>> = flow {
        emit(LoadingState)

        // This flow is cold, so each first() call below runs a new DAO query and a new mapping
        // pass rather than reusing an earlier result.
        val categoryFlow = categoryDao.getAllCategories()
            .map { entityList ->
                entityList.map { entity ->
                    CategoryType(
                        id = entity.id,
                        image = entity.image,
                        name = entity.name,
                        slug = entity.slug,
                        bgColor = entity.bgColor,
                        status = entity.status
                    )
                }
            }

        // Emit cached data immediately
        emit(SuccessResult(categoryFlow.first()))

        // The cached emission happens before this check, so offline users still get data.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork
        val isConnected = activeNetwork != null &&
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        // When offline, the flow simply completes after the cached result, with no error emitted.
        if (!isConnected) return@flow

        try {

            val languageRequest = LanguageRequest(lang)
            val response = apiService.getTypeListWithoutTv(languageRequest)
            val apiCategories = response.categories

            // Get current cached data
            val currentCategories = categoryFlow.first()

            // Only update database if data has actually changed
            if (!areCategoriesEqual(apiCategories, currentCategories)) {
                // Convert to entities
                val entities = apiCategories.map { category ->
                    CategoryEntity(
                        id = category.id,
                        image = category.image,
                        name = category.name,
                        slug = category.slug,
                        bgColor = category.bgColor,
                        status = category.status
                    )
                }

                // Update database in transaction
                categoryDao.performCategoryInsertTransaction(entities)

                // Emit new data
                emit(SuccessResult(apiCategories))
            } else {
                // Data hasn't changed, emit cached data
                emit(SuccessResult(currentCategories))
            }

        } catch (e: Exception) {
            // Any failure, whether from the API call or the database transaction, ends up here.
            // Collectors may therefore see a cached success followed by this error.
            emit(
                ErrorResponse2(
                    message = "Network error: ${e.message}",
                    errors = "",
                    code = 400
                )
            )
        }
    }

    /**
     * Compares category lists to detect changes
     */
    private fun areCategoriesEqual(
        apiCategories: List<CategoryType>,
        cachedCategories: List<CategoryType>
    ): Boolean {
        // Pairing is by index through zip, so identical items in a different order also count as a
        // change. Two empty lists compare equal, which leaves the database untouched.
        if (apiCategories.size != cachedCategories.size) return false

        // Every field is compared, so a change to image, slug, bgColor or status alone also
        // updates the cache.
        return apiCategories.zip(cachedCategories).all { (api, cached) ->
            api == cached
        }
    }

}
