/*
 * Restarts SearchFlowCoroutine for a fixed query and type each time the activity reaches STARTED,
 * and cancels it once the activity drops below STARTED.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SearchFlowLifecycleCoroutine(
    private val activity: SearchActivity,
    private val search: String,
    private val type: String,
) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SearchFlowCoroutine(activity, search, type).collect()
        }
    }
}
