/*
 * Serves as a single callback type for RadioActivity, where kind selects the behavior. Kind 0
 * treats the value as a tapped RadioItem and opens MusicActivity, or LoginActivity when OTP is not
 * verified. Any other kind treats the value as Paging CombinedLoadStates and switches between
 * shimmer, list, empty state and an error toast.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.prilano.flix.R
import com.prilano.flix.features.audio.domain.RadioItem
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import app.net.ActivityTransitionHelper

class RadioActivityCallback(
    val activity: RadioActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The value must match the type that kind implies, or the cast throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as RadioItem
                // Only OTP-verified users reach the player. Others are sent to LoginActivity with
                // the same slide-in transition.
                if (activity.tokenManager.isOtpVerified()) {
                    val intent =
                        Intent(activity, MusicActivity::class.java).apply {
                            // The item's fields travel under these string keys, and the receiving
                            // activity must read the same keys to get them back.
                            putExtra("name", item.name)
                            putExtra("created_at", item.createdAt)
                            putExtra("image", item.image)
                            putExtra("type", item.type)
                            putExtra("category_slug", item.slug)
                        }
                    // The options bundle is taken from ActivityTransitionHelper.create(activity) and is cast to
                    // ActivityOptions; a different type would throw ClassCastException.
                    activity.startActivity(intent, (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle())
                    // Called right after startActivity, so the slide-in-from-right and stay
                    // animations apply to this launch.
                    activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay)
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(intent, (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle())
                    activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay)
                }
            }

            else -> {
                // Only the refresh state is checked, so append and prepend loads leave the shimmer
                // and the list visibility unchanged.
                val refresh = (value as CombinedLoadStates).refresh
                when (refresh) {
                    is LoadState.Loading -> {
                        activity.binding!!.shimmerLayout.startShimmer()
                        activity.binding!!.shimmerLayout.visibility = View.VISIBLE
                        activity.binding!!.recyclerView.visibility = View.GONE
                        activity.binding!!.emptyState.root.visibility = View.GONE
                    }

                    else -> {
                        activity.binding!!.shimmerLayout.stopShimmer()
                        activity.binding!!.shimmerLayout.visibility = View.GONE
                        // The empty view needs both a finished refresh and zero items. With
                        // NotLoading and itemCount 0, the empty state shows. With Error and
                        // itemCount 0, the recycler stays visible and a toast appears.
                        if (refresh is LoadState.NotLoading && activity.radioAdapter.itemCount == 0) {
                            activity.binding!!.recyclerView.visibility = View.GONE
                            activity.binding!!.emptyState.root.visibility = View.VISIBLE
                        } else {
                            activity.binding!!.recyclerView.visibility = View.VISIBLE
                            activity.binding!!.emptyState.root.visibility = View.GONE
                        }
                        if (refresh is LoadState.Error) {
                            // The toast falls back to "Unknown error" when the throwable carries
                            // no message.
                            Toast.makeText(
                                activity,
                                refresh.error.message ?: "Unknown error",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
    }
}
