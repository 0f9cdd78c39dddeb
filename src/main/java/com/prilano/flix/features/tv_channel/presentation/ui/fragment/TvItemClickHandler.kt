/*
 * Handles taps in the TV lists. A category tap only shows a toast. A channel tap opens
 * LiveChannelActivity for a logged-in user and LoginActivity for anyone else. Both launches pass
 * options from ActivityTransitionHelper and then apply a fade animation.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.widget.Toast
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.tv_channel.domain.TvChannel
import com.prilano.flix.features.tv_channel.domain.TvChannelCategory
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity
import app.net.ActivityTransitionHelper

// mode 0 handles category clicks, any other mode handles channel clicks
class TvItemClickHandler(
    private val fragment: TvChannelFragment,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a mode 0 handler gets anything but a
                // TvChannelCategory, so each instance must serve a single list type.
                val category = item as TvChannelCategory
                Toast.makeText(
                    fragment.requireContext(),
                    "Category clicked: ${category.name}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val channel = item as TvChannel
                // Login state is read on every tap, so a user who signs in and comes back reaches
                // the player without a new handler.
                if (fragment.getUserSession().isLoggedIn()) {
                    val intent =
                        Intent(fragment.requireContext(), LiveChannelActivity::class.java).apply {
                            // The player gets these extras: desc is always empty, type is always
                            // "tv", and the channel's slug travels under the category_slug key.
                            putExtra("name", channel.name)
                            putExtra("desc", "")
                            putExtra("image", channel.image)
                            putExtra("type", "tv")
                            putExtra("category_slug", channel.slug)
                        }

                    val options = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireContext()
                        .startActivity(intent, (options.c as ActivityOptions).toBundle())
                    // overridePendingTransition is called right after startActivity, so the fade
                    // animations replace the default transition for this launch.
                    fragment.requireActivity()
                        .overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    val options = ActivityTransitionHelper.create(fragment.requireContext())
                    // Unlike the channel branch, this one builds the intent from the hosting
                    // activity and starts it there, not through the context.
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    fragment.requireActivity()
                        .startActivity(intent, (options.c as ActivityOptions).toBundle())
                    fragment.requireActivity()
                        .overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }
    }
}
