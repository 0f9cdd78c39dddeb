/*
 * Packages HomeItemsViewModel's playlist load as a suspend block over a CoroutineScope, passing
 * the language, playlist and order strings through to LoadPlaylistCoroutine.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * HomeItemsViewModel.fetchItems' launch block: loads the home playlists into its state.
 */
class FetchItemsTask(
    private val viewModel: HomeItemsViewModel,
    private val lang: String,
    private val homePlaylist: String,
    private val orderBy: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and completion go unused; the work runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each run builds a fresh LoadPlaylistCoroutine.
        LoadPlaylistCoroutine(viewModel, lang, homePlaylist, orderBy).run()
    }
}
