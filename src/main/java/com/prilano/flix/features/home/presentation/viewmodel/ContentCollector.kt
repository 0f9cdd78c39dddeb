package com.prilano.flix.features.home.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

// Loads the content for the given language on the IO dispatcher and publishes each result to the view model's state.
class ContentCollector(private val viewModel: HomeTypesViewModel, private val lang: String, completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {

        override suspend operator fun invoke(scope: CoroutineScope) {
            // Every emission from fetchTypes replaces the state, so collectors see each result in
            // turn. The fetch runs on IO while the assignment happens in the caller's context.
            viewModel.repository.fetchTypes(lang)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    viewModel.mutableState.value = result
                }
        }
    }
