/*
 * Routes values from many flows through one collector class, where an integer code chosen at
 * construction picks a handler that casts the shared target and each value to the pair that code
 * expects. Some codes copy a result straight into a view model's state holder. Others first map a
 * channel-style result onto a category, home or TV-channel UI state, or drive an activity's or
 * fragment's views directly. Code 0 refreshes a data store's cache, code 1 only signals a channel,
 * and any other code records session data and notifies its subscribers. Nothing checks the code
 * against the target until the first emission, so the caller must pair them correctly.
 */
package androidx.datastore.core

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryErrorState
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategorySuccessState
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryUiState
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryUiStateEmpty
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryUiStateLoading
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.prilano.flix.features.home.domain.response.HomePlaylistResponse
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.home.presentation.ui.fragment.CategoryVideoFragment
import com.prilano.flix.features.home.presentation.viewmodel.ErrorState
import com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel
import com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel
import com.prilano.flix.features.home.presentation.viewmodel.LoadingHomeState
import com.prilano.flix.features.home.presentation.viewmodel.SuccessState
import com.prilano.flix.features.profile.presentation.ui.ProfileFragment
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import com.prilano.flix.features.tv_channel.data.ChannelSuccess
import com.prilano.flix.features.tv_channel.data.IdleTvChannelState
import com.prilano.flix.features.tv_channel.data.TvChannelError
import com.prilano.flix.features.tv_channel.data.TvChannelState
import com.prilano.flix.features.tv_channel.domain.TvChannelResponse
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelErrorState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelLoadingState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelSuccessState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionNotificationType
import com.google.firebase.sessions.SessionRepository
import kotlinx.coroutines.flow.FlowCollector
import app.video.model.CategoryVideoResponse
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import results.SuccessResult
import app.support.ErrorResult
import app.support.IpLoadingState
import support.IpResult
import support.IpSuccessResult

/** Flow collector whose [kind] selects how each emitted value is applied to [target]. */
class StateCollector(
    val kind: Int, val target: Any
) : FlowCollector<Any?> {

    /**
     * The suppression covers casts to generic types such as DataStoreImpl<Any>, SendChannel<Unit>
     * and List<CategoryType?>, where only the raw class is checked at run time; a wrong type
     * argument shows up later, where the data is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each code expects its own types for target and value, and a mismatched pair fails at the
        // cast. Every code outside 0 to 11, negatives included, falls to the else branch.
        when (kind) {
            0 -> {
                val store = target as DataStoreImpl<Any>
                // The emitted value is ignored here; the data is read again only while the cached state is
                // not Final.
                if (store.inMemoryCache.currentState() !is Final) {
                    store.readDataAndUpdateCache(true)
                }
            }

            // Every emission sends Unit to target, whatever the value was.
            1 -> {
                (target as kotlinx.coroutines.channels.SendChannel<Unit>).trySend(Unit)
            }

            // Stores the emitted result unchanged; a value that is not an ApiResult fails the cast
            // before the view model's state is touched.
            2 -> {
                (target as CategoryViewModel).state.value = value as ApiResult<*>
            }

            3 -> {
                // Translates a channel state into a category UI state. A success whose response
                // reports status false still becomes an error carrying the response message, and
                // any state other than success or error becomes the empty state.
                val result = value as TvChannelState
                (target as FilteredCategoryViewModel).state.value = when (result) {
                    is ChannelSuccess -> {
                        // The success payload must be a CategoryVideoResponse; any other payload
                        // type throws here.
                        val r = result.data as CategoryVideoResponse
                        if (r.status) CategorySuccessState(r.videoCategory)
                        else CategoryErrorState(r.message)
                    }

                    is TvChannelError -> CategoryErrorState(result.message)
                    else -> CategoryUiStateEmpty.instance
                }
            }

            4 -> {
                val state = value as CategoryUiState
                // Every section is hidden first, so each branch below only reveals what its state
                // needs and no view stays shown from the previous state.
                val activity = target as TypeVideoActivity
                activity.binding?.let {
                    it.layoutShimmer.root.visibility = View.GONE
                    it.emptyState.root.visibility = View.GONE
                    it.shimmerLayout.visibility = View.GONE
                    it.recyclerView.visibility = View.GONE
                }
                // Each state shows a different view: loading reveals emptyState, empty runs the
                // shimmer, success shows the list or emptyState, and error shows the layoutShimmer
                // panel with the message.
                when (state) {
                    is CategoryUiStateLoading -> {
                        activity.binding!!.emptyState.root.visibility = View.VISIBLE
                    }

                    is CategoryUiStateEmpty -> {
                        activity.binding!!.shimmerLayout.visibility = View.VISIBLE
                        activity.binding!!.shimmerLayout.startShimmer()
                    }

                    is CategorySuccessState -> {
                        // An empty success list shows emptyState instead of the list; with zero
                        // items, recyclerView stays hidden from the reset above.
                        if (state.data.isEmpty()) {
                            activity.binding!!.emptyState.root.visibility = View.VISIBLE
                        } else {
                            activity.binding?.let {
                                it.recyclerView.visibility = View.VISIBLE
                                // The adapter receives the whole list and a full refresh, so no
                                // per-item change is computed.
                                activity.categoryVideoAdapter.items = state.data
                                activity.categoryVideoAdapter.notifyDataSetChanged()
                            }
                        }
                        activity.binding!!.shimmerLayout.stopShimmer()
                        // layoutShimmer is hidden 1000 ms later on the main looper rather than at
                        // once; the posted action reads binding when it runs, not when it is
                        // posted.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.binding!!.layoutShimmer.root.visibility = View.GONE
                        }, 1000)
                    }

                    is CategoryErrorState -> {
                        // The error panel reuses layoutShimmer: it is made visible and the message
                        // is written into its errorText.
                        activity.binding!!.layoutShimmer.root.visibility = View.VISIBLE
                        activity.binding!!.shimmerLayout.stopShimmer()
                        activity.binding!!.layoutShimmer.errorText.text = state.message
                    }
                }
            }

            5 -> {
                val state = value as CategoryUiState
                val f = target as CategoryVideoFragment
                // Unlike case 4 there is no shared reset, so each branch sets the shimmer, its
                // animation, recyclerView and linearLayout itself; a new view has to be handled in
                // every branch.
                when (state) {
                    is CategoryUiStateLoading -> {
                        // Loading hides the shimmer, the list and linearLayout, so none of the
                        // three stays visible.
                        f.binding!!.shimmerLayout.visibility = View.GONE
                        f.binding!!.shimmerLayout.stopShimmer()
                        f.binding!!.recyclerView.visibility = View.GONE
                        f.binding!!.linearLayout.visibility = View.GONE
                    }

                    is CategoryUiStateEmpty -> {
                        f.binding!!.shimmerLayout.visibility = View.VISIBLE
                        f.binding!!.shimmerLayout.startShimmer()
                        f.binding!!.recyclerView.visibility = View.GONE
                        f.binding!!.linearLayout.visibility = View.GONE
                    }

                    is CategorySuccessState -> {
                        f.binding!!.shimmerLayout.visibility = View.GONE
                        f.binding!!.shimmerLayout.stopShimmer()
                        f.binding!!.recyclerView.visibility = View.VISIBLE
                        f.binding!!.linearLayout.visibility = View.GONE
                        // The adapter gets the list before the emptiness check, so an empty
                        // success still clears old items from the adapter.
                        f.categoryVideoAdapter.items = state.data
                        f.categoryVideoAdapter.notifyDataSetChanged()
                        // With zero items the settings just above are overridden: the list is
                        // hidden again and linearLayout is shown, as for an error but without
                        // writing errorText.
                        if (state.data.isEmpty()) {
                            f.binding!!.shimmerLayout.visibility = View.GONE
                            f.binding!!.shimmerLayout.stopShimmer()
                            f.binding!!.recyclerView.visibility = View.GONE
                            f.binding!!.linearLayout.visibility = View.VISIBLE
                        }
                    }

                    is CategoryErrorState -> {
                        f.binding!!.shimmerLayout.visibility = View.GONE
                        f.binding!!.shimmerLayout.stopShimmer()
                        f.binding!!.recyclerView.visibility = View.GONE
                        // linearLayout is shared with the empty-success case, and errorText is
                        // written only on this branch.
                        f.binding!!.linearLayout.visibility = View.VISIBLE
                        f.binding!!.errorText.text = state.message
                    }
                }
            }

            6 -> {
                // Uses the same mapping as case 3 for the home list. A HomePlaylistResponse with
                // status false becomes ErrorState, and any state other than success or error maps
                // to LoadingHomeState rather than an empty state.
                val result = value as TvChannelState
                (target as HomeItemsViewModel).mutableState.value = when (result) {
                    is ChannelSuccess -> {
                        val response = result.data as HomePlaylistResponse
                        if (response.status) {
                            SuccessState(response.videoCategory)
                        } else {
                            ErrorState(response.message)
                        }
                    }

                    is TvChannelError -> ErrorState(result.message)
                    else -> LoadingHomeState.INSTANCE
                }
            }

            // Like cases 2 and 11, passes the ApiResult through unchanged.
            7 -> {
                (target as HomeTypesViewModel).mutableState.value = value as ApiResult<*>
            }

            8 -> {
                val result = value as IpResult
                val f = target as ProfileFragment
                // Only a success can change the UI. Loading and error states are only logged, all
                // under tag IP_ERROR at error level.
                when (result) {
                    IpLoadingState -> Log.e("IP_ERROR", "loading...")
                    is IpSuccessResult -> {
                        // A null binding skips both the log line and the text update, so such a
                        // success leaves no trace.
                        if (f.binding != null) {
                            Log.e("IP_ERROR", "address: ${result.ipAddress}")
                            f.binding!!.ipText.text = result.ipAddress
                        }
                    }

                    is ErrorResult -> Log.e("IP_ERROR", "error: ${result.message}")
                }
            }

            9 -> {
                val result = value as ApiResult<*>
                val activity = target as SearchActivity
                // Only success changes the screen: it reveals the list, stops and hides the
                // shimmer and hands the categories to the adapter. Loading and error are only
                // logged under fetch-type, so the shimmer keeps running after an error.
                when (result) {
                    is LoadingState -> Log.d("fetch-type", "loading: ...........")
                    is SuccessResult<*> -> {
                        activity.binding!!.recyclerView.visibility = View.VISIBLE
                        activity.binding!!.shimmer.stopShimmer()
                        activity.binding!!.shimmer.visibility = View.GONE
                        // Only the list class is checked here, not its elements; an element of
                        // another type is found only when the adapter reads it.
                        activity.searchTypeAdapter.categories = result.data as List<CategoryType?>
                        activity.searchTypeAdapter.notifyDataSetChanged()
                    }

                    is ErrorResponse2 -> Log.d("fetch-type", "Error: ${result.message}")
                }
            }

            10 -> {
                // Has the same shape as case 6, for TV channel categories. A TvChannelResponse
                // with status false gives TvChannelErrorState with its message, and anything
                // besides success or error gives the loading state.
                val result = value as TvChannelState
                (target as TvChannelCategoryViewModel).mutableState.value = when (result) {
                    is ChannelSuccess -> {
                        // The success payload must be a TvChannelResponse, or this cast throws.
                        val r = result.data as TvChannelResponse
                        if (r.status) TvChannelSuccessState(r.categories)
                        else TvChannelErrorState(r.message)
                    }

                    is TvChannelError -> TvChannelErrorState(result.message)
                    else -> TvChannelLoadingState.INSTANCE
                }
            }

            // Passes the result through unchanged to the TV channel view model.
            11 -> {
                (target as TvChannelViewModel).mutableState.value = value as ApiResult<*>
            }

            else -> {
                // Every code not matched above lands here, so its value must be SessionData and
                // its target a SessionRepository.
                val details = value as SessionData
                val coordinator = target as SessionRepository
                // localSessionData is set first, so it already holds these details while subscribers are told.
                coordinator.localSessionData = details
                // Subscribers receive only the session id, tagged GENERAL, and not the full
                // details.
                coordinator.notifySubscribers(details.sessionDetails.sessionId, SessionNotificationType.GENERAL)
            }
        }
    }
}
