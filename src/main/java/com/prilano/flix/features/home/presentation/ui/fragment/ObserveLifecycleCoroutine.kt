package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the view model's type state, bound to the fragment's lifecycle.
class ObserveLifecycleCoroutine (private val fragment: HomeFragment){
    /**
     * Collects while the fragment is started; suspends until the fragment is destroyed.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Mode 0 makes the collector treat each emission as a type list result.
            fragment.typesViewModel.state.collect(StateCollector(fragment, 0))
        }
    }
}
