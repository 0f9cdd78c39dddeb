/*
 * Serves CategoryFragment as both a Task completion listener for a notifications query and a
 * pull-to-refresh listener. On a successful query it resets the same badge views that the kind 0
 * snapshot listener fills, showing the icon. It then marks each returned document seen in the
 * notifications collection. On refresh it reloads category types and the videos for the slug last
 * stored in shared preferences.
 */
package com.prilano.flix.features.category.presentation.ui.fragment

import com.google.firebase.firestore.QuerySnapshot

import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class UnseenNotificationsListener(private val fragment: CategoryFragment) : SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            fragment.binding?.loadingText?.visibility = View.GONE
            fragment.binding?.loadingIcon?.visibility = View.VISIBLE
            // Each update is fired independently and only logged; an empty or null result marks
            // nothing.
            task.result?.documents?.let { notifications ->
                notifications.forEach { doc ->
                    val updateTask = fragment.firestore.collection("notifications")
                        .document(doc.id)
                        .update("viewType", "seen")
                    updateTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD) {
                        Log.d("UpdateNotification", "Notification updated successfully")
                    }
                    updateTask.addOnFailureListener { e ->
                        Log.e("UpdateNotification", "Error updating notification", e)
                    }
                }
            }
        } else {
            Log.e("UpdateNotification", "Error fetching unseen notifications", task.exception)
        }
    }

    override fun onRefresh() {
        fragment.categoryTypesViewModel.value.loadCategories()
        // Without a stored slug the default "music" is used, and the videos are loaded with the
        // argument "DESC".
        fragment.getSharedPref().getString("selected_type_slug", "music")?.let {
            fragment.categoryVideosViewModel.value.loadFilteredCategories(it, "DESC")
        }
    }
}
