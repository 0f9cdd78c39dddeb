/*
 * Routes TextWatcher callbacks, by kind, to one of three search handlers. Kind 0 filters a
 * CountryPickerDialog's countries, kind 1 starts a view-model search for a TypeVideoActivity, and
 * any other value filters a LiveChannelActivity's channel adapter. Only onTextChanged does work,
 * because the before and after hooks are empty. Each handler casts owner to its screen type, so
 * the kind given must match the owner's class.
 */
package countrypicker

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import com.prilano.flix.features.audio.presentation.ui.activity.FunctionObserver
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoResultHandler
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity

// One watcher shared by three search fields; [kind] selects which screen [owner] is.
class SearchTextWatcher(
    val kind: Int,
    val owner: Any,
) : TextWatcher {
    // The type screen's latest search; only it is observed, so an earlier reply can't overwrite it.
    private var lastSearch: LiveData<*>? = null

    /**
     * Every before-change handler is empty, whatever the kind.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> this.onBeforeCountryText(start, count, after, s)
            1 -> this.onBeforeTypeText(start, count, after, s)
            else -> this.onBeforeChannelText(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The country filter uses only the current text and ignores the positions.
        when (kind) {
            0 -> this.onEditEvent(s)
            1 -> this.onTextEvent(start, before, count, s)
            else -> this.onTextChangeEvent(start, before, count, s)
        }
    }

    /**
     * Every after-change handler is empty too.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> this.onAfterCountryEdit(s)
            1 -> this.onAfterTypeEdit(s)
            else -> this.onAfterChannelEdit(s)
        }
    }

    private fun onAfterCountryEdit(value: Editable?) {
    }

    private fun onAfterTypeEdit(value: Editable?) {
    }

    private fun onAfterChannelEdit(value: Editable?) {
    }

    private fun onBeforeCountryText(start: Int, count: Int, after: Int, value: CharSequence?) {
    }

    private fun onBeforeTypeText(start: Int, count: Int, after: Int, value: CharSequence?) {
    }

    private fun onBeforeChannelText(start: Int, count: Int, after: Int, value: CharSequence?) {
    }

    private fun onEditEvent(value: CharSequence?) {
        // The cast throws if this watcher was built with kind 0 for another owner.
        val dialog = owner as CountryPickerDialog
        val query = value.toString()
        val all = dialog.allCountries
        val filtered = dialog.filteredCountries
        // Clears in place so the adapter's list is refilled rather than replaced.
        filtered.clear()

        if (query.isEmpty()) {
            filtered.addAll(all)
        } else {
            // Name and both codes are matched case-insensitively, and countryCode is tested
            // against the lowercased query. For example, "US" becomes "us", which matches alpha2
            // "US", alpha3 "USA" and the name "Australia".
            val lowerQuery = query.lowercase()
            for (country in all) {
                if (country.name.lowercase().contains(lowerQuery) ||
                    country.alpha2.lowercase().contains(lowerQuery) ||
                    country.alpha3.lowercase().contains(lowerQuery) ||
                    country.countryCode.contains(lowerQuery)
                ) {
                    filtered.add(country)
                }
            }
        }
        // Does a full refresh, since any number of rows may have appeared or gone.
        dialog.adapter.notifyDataSetChanged()
    }

    /**
     * Each non-empty change starts a new search and observes it with the activity as lifecycle
     * owner, in place of the previous search, so a slower earlier reply can't replace the results.
     */
    private fun onTextEvent(start: Int, before: Int, count: Int, value: CharSequence?) {
        val activity = owner as TypeVideoActivity
        val length = value?.length
        if (length!! > 0) {
            // While a query is present, the normal list is hidden and pull-to-refresh is disabled.
            activity.binding!!.videoList.visibility = android.view.View.GONE
            activity.binding!!.swipeRefresh.isEnabled = false
            val query = value.toString()
            if (query.isNotEmpty()) {
                val vm = activity.searchViewModel
                val slug = activity.typeSlug
                // Each call returns a new LiveData for this query within the screen's type slug.
                val liveData = vm.search("1", slug, query)
                lastSearch?.removeObservers(activity)
                lastSearch = liveData
                // Observation follows the activity's lifecycle, so delivery stops once the
                // activity is destroyed.
                liveData.observe(activity, FunctionObserver(TypeVideoResultHandler(activity, 1), 1))
            }
        } else {
            // Clearing the field detaches the pending search, so a late reply cannot act after the
            // normal list is restored.
            lastSearch?.removeObservers(activity)
            // Restores the browse state by hiding results and the empty state and re-enabling
            // refresh.
            activity.binding!!.searchResultList.visibility = android.view.View.GONE
            activity.binding!!.videoList.visibility = android.view.View.VISIBLE
            activity.binding!!.emptyState.rootLayout.visibility = android.view.View.GONE
            activity.binding!!.swipeRefresh.isEnabled = true
        }
    }

    private fun onTextChangeEvent(start: Int, before: Int, count: Int, value: CharSequence?) {
        // Reached for any kind other than 0 or 1.
        val activity = owner as LiveChannelActivity
        val adapter = activity.recommendedAdapter
        val query = value.toString()
        // An empty query restores the full list. Otherwise a channel is kept when its name or slug
        // contains the query, ignoring case: "news" keeps a channel named "World News".
        adapter.channels =
            if (query.isEmpty()) {
                adapter.allChannels
            } else {
                adapter.allChannels.filter { item ->
                    item.name.contains(query, ignoreCase = true) ||
                        item.slug.contains(query, ignoreCase = true)
                }
            }
        // Clears the selection, since old positions no longer match the filtered list.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }
}
