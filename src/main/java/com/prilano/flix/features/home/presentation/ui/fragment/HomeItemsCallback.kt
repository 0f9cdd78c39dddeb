package com.prilano.flix.features.home.presentation.ui.fragment

import app.collections.CountryAdapter
import app.database.PlaylistEntity

/**
 * method 0 handles the loaded list, any other value handles one clicked item; a wrong value type
 * throws a ClassCastException.
 */
class HomeItemsCallback(
    private val fragment: ItemDetailSheetFragment,
    private val method: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        if (method == 0) {
            // 0: shows the loaded list, its items call back with type 1
            val list = value as List<*>
            // Each new adapter gets a callback of type 1, so clicks add the item instead of
            // rebuilding the list.
            fragment.binding!!.rvAllList.adapter = CountryAdapter(list, HomeItemsCallback(fragment, 1))
        } else {
            // 1: a clicked item is handed to the view model
            val playlistEntity = value as PlaylistEntity
            fragment.viewModel.addPlaylistItem(playlistEntity)
        }
    }
}
