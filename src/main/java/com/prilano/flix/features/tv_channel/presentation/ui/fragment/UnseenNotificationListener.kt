package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import android.util.Log
import android.view.View
import com.prilano.flix.features.category.presentation.ui.fragment.NotificationSeenCallback
import com.prilano.flix.features.category.presentation.ui.fragment.NotificationUpdateFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.QuerySnapshot
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Completes a fetch of unseen notifications, marking each one seen, and through onRefresh reloads
 * channels for the stored category.
 */
class UnseenNotificationListener(
    private val fragment: TvChannelFragment
) : SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            with(fragment) {
                binding?.tvLoading?.visibility = View.GONE
                binding?.ivLoading?.visibility = View.VISIBLE

                // A null result counts as no notifications, so the loop simply does nothing.
                for (notif in task.result?.documents ?: emptyList()) {
                    // Each notification gets its own update; one failure leaves the others
                    // untouched.
                    val update = firestore.collection("notifications").document(notif.id).update("viewType", "seen")
                    update.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        { NotificationSeenCallback(notif, 2).invoke(it) }
                    )
                    update.addOnFailureListener(NotificationUpdateFailureListener(notif, 2))
                }
            }
        } else {
            Log.e("UpdateNotification", "Error fetching unseen notifications", task.exception)
        }
    }

    /**
     * Reloads the TV type list first, then the channels of the last chosen category slug when the
     * preference holds one.
     */
    override fun onRefresh() {
        with(fragment) {
            tvChannelViewModel.loadTvTypes()
            // An empty slug is still passed on, since only a null value skips the category load.
            getPrefs().getString("selected_category_slug", "")?.let {
                categoryViewModel.loadChannels(it)
            }
        }
    }
}
