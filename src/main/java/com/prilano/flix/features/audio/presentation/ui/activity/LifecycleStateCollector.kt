/*
 * A suspend block that waits until MusicActivity is at least created, then collects the view
 * model's paged audio flow into radioAdapter.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LifecycleStateCollector(
    private val activity: MusicActivity,
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        activity.whenCreated {

            val flow =
                activity.sharedViewModelDelegate.value.pagedAudio()

            // collectLatest cancels a submitData still in progress when a newer set of pages
            // arrives.
            flow.collectLatest { data ->
                activity.radioAdapter.submitData(data)
            }
        }
    }
}
