/*
 * Runs a search with its fixed selected-id string on each text change, so a different id string
 * needs a new watcher.
 */
package com.prilano.flix.features.search.presentation.ui

import android.text.Editable
import android.text.TextWatcher

internal class SearchQueryWatcher(
    private val activity: SearchActivity,
    private val selectedIds: String,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Empty text, such as right after the input is cleared, starts no search, and a null
        // sequence throws here.
        if (s!!.isNotEmpty()) {
            with(activity) {
                performSearch(s.toString(), selectedIds)
            }
        }
    }
}
