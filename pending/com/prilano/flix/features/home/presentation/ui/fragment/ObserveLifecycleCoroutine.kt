package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.f0_2

// Collects the view model's type state, bound to the fragment's lifecycle.
class ObserveLifecycleCoroutine (private val fragment: HomeFragment){
    /**
     * Suspends until the collection block in f0_2.i finishes.
     */
    suspend operator fun invoke() {
        f0_2.i(fragment) {
            // Mode 0 makes the collector treat each emission as a FetchState.
            fragment.viewModel.state.collect(StateCollector(fragment, 0))
        }
    }
}
