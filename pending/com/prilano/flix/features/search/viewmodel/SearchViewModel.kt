package com.prilano.flix.features.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.prilano.flix.features.search.data.SearchRepository
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState

/**
 * Exposes search as a LiveData that the liveData builder restarts each time it gains an active
 * observer after the previous run finished.
 */
class SearchViewModel(
    val repository: SearchRepository
) : ViewModel() {


    fun search(
        lang: String,
        type: String,
        search: String
    ): LiveData<ApiResult<*>> = liveData {
        // Observers always see LoadingState before any result, even when the call throws.
        emit(LoadingState)
        try {
            val result = repository.search(lang, type, search)
            emit(result)
        } catch (e: Exception) {
            // Any exception becomes a 400 error result, so observers never receive a thrown
            // failure.
            emit(
                ErrorResponse2(
                    errors = "",
                    code = 400,
                    message = e.message ?: "Unknown error"
                )
            )
        }
    }

}
