/*
 * Routes MusicActivity's list events through one function object whose actionType picks the
 * behavior. Type 0 handles a tapped RadioItem, gated on OTP verification. Any other type reacts to
 * paging load states by toggling the progress indicator and list visibility, and shows a toast on
 * errors.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.net.ActivityTransitionHelper
import com.prilano.flix.R
import com.prilano.flix.features.audio.domain.RadioItem
import com.prilano.flix.features.auth.presentation.ui.LoginActivity

/**
 * actionType fixes what invoke expects for the life of the instance: 0 expects a RadioItem and
 * anything else a CombinedLoadStates, and a mismatched argument fails the cast with
 * ClassCastException.
 */
class MusicActivityCallback(private val activity: MusicActivity, private val actionType: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when(actionType) {
            0 -> {
                val item = value as RadioItem
                // Without OTP verification the tap opens the login screen instead of loading the
                // item's category.
                if(activity.tokenManager.isOtpVerified()) {
                    activity.loadCategoryItems(item.slug, item.type)
                } else {
                    // The helper's options are cast to ActivityOptions to build the launch bundle,
                    // and the fade override that follows replaces the default window animation.
                    activity.startActivity(Intent(activity, LoginActivity::class.java), (ActivityTransitionHelper.create(activity).options as ActivityOptions).toBundle())
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
            else -> {
                val loadState = value as CombinedLoadStates
                // Only the refresh state drives the UI here; append and prepend states are
                // ignored.
                when(val state = loadState.refresh) {
                    is LoadState.Loading -> {
                        activity.binding!!.loadingProgress.visibility = View.VISIBLE
                        activity.binding!!.itemsList.visibility = View.GONE
                    }
                    else -> {
                        // stop progress loading
                        activity.binding!!.loadingProgress.visibility = View.GONE
                        if (state is LoadState.NotLoading) {
                            // Example: a finished refresh with zero items keeps the list hidden,
                            // while one with 12 items shows it.
                            if (activity.radioAdapter.itemCount == 0) {
                                activity.binding!!.itemsList.visibility = View.GONE
                            } else {
                                activity.binding!!.itemsList.visibility = View.VISIBLE
                            }
                        } else {
                            // Only Error reaches this branch, so the list is shown again before
                            // the toast below.
                            activity.binding!!.itemsList.visibility = View.VISIBLE
                        }
                        if (state is LoadState.Error) {
                            Toast.makeText(activity, state.error.message ?: "Unknown error", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
