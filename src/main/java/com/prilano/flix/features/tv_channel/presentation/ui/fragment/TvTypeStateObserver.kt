/*
 * Renders the TV type list from ApiResult emissions. Loading hides the loading layout. Success
 * fills the type adapter, and error hides the list and shows the message. On a success with no
 * type selected yet, it marks the first type as selected and saves that type's id and slug to
 * preferences. Every success posts a TvChannelRefreshStopper with mode 1, to run one second later.
 * The binding is read with !!, so emissions must arrive only while the view exists.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.prilano.flix.features.tv_channel.domain.TvType
import kotlinx.coroutines.flow.FlowCollector
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult

class TvTypeStateObserver(
    private val fragment: TvChannelFragment
) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        with(fragment) {
            when (value) {
                is LoadingState -> {
                    // Loading leaves the type list's visibility unchanged and only logs.
                    binding!!.loadingLayout.root.visibility = View.GONE
                    Log.d("fetch-type", "loading: ...........")
                }

                is SuccessResult -> {
                    binding!!.typeRecyclerView.visibility = View.VISIBLE
                    binding!!.loadingLayout.root.visibility = View.GONE
                    // The cast is unchecked, so data that is a List of other types passes here and
                    // fails only when an element is read as TvType.
                    val list = value.data as List<TvType>
                    adapter.items = list

                    // Preselect the first type when nothing is selected yet
                    if (adapter.payload == null && list.isNotEmpty()) {
                        // payload holds the selected type id. It is set only while null, so later
                        // successes keep an earlier pick, and only a non-empty list can set it.
                        adapter.payload = list[0].id
                        adapter.notifyDataSetChanged()
                        val editor = getPrefs().edit()
                        // The refresh listener reads selected_category_slug to reload channels, so
                        // the saved slug must stay in step with the selected id.
                        editor.putInt("selected_category_id", list[0].id)
                        editor.putString("selected_category_slug", list[0].slug)
                        editor.apply()
                    }

                    // This is posted after every success, not only after the first selection.
                    Handler(Looper.getMainLooper()).postDelayed(
                        TvChannelRefreshStopper(fragment, 1),
                        1000
                    )
                }

                is ErrorResponse2 -> {
                    // Error hides the type list and shows the message in the loading layout's
                    // error text.
                    binding!!.typeRecyclerView.visibility = View.GONE
                    binding!!.loadingLayout.root.visibility = View.VISIBLE
                    val message = value.message
                    binding!!.loadingLayout.textError.text = message
                    Log.d("fetch-type", "Error: $message")
                }
            }
        }
    }
}
