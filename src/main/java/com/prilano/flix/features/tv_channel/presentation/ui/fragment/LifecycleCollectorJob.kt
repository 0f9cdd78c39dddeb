/*
 * Collects TV type state while the fragment is STARTED; repeatOnLifecycle cancels collection when
 * it stops and relaunches it on each restart.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectorJob(
    private val fragment: TvChannelFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TvTypeStateCollector(fragment).collect()
        }
    }
}
