package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun RadioActivity.collectRadioLifecycle() {
    // With CREATED, collection keeps going while the activity is in the background.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // collectLatest cancels a pending submitData when newer paging data arrives.
        viewModel.pagedAudio().collectLatest { pagingData ->
            radioAdapter.submitData(pagingData)
            // The refresh spinner is cleared only after the new data has been submitted.
            binding!!.swipeRefresh.isRefreshing = false
        }
    }
}
