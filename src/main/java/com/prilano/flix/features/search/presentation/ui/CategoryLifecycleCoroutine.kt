/*
 * Runs a fresh CategoryStateCoroutine each time the activity reaches STARTED and cancels it
 * whenever the activity falls below STARTED.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CategoryLifecycleCoroutine(
    private val activity: SearchActivity,
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CategoryStateCoroutine(activity).collect()
        }
    }
}
