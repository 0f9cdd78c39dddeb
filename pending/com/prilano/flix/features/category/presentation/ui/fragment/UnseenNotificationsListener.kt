package com.prilano.flix.features.category.presentation.ui.fragment

import R5.y_2

import android.util.Log
import android.view.View

class UnseenNotificationsListener(private val fragment: CategoryFragment) : O1.j, j4.d_2<y_2> {
    override fun g(task: j4.o_2<y_2>) {
        if (task.l()) {
            fragment.binding!!.loadingText.visibility = View.GONE
            fragment.binding!!.loadingIcon.visibility = View.VISIBLE
            // Runs only when the fetch succeeded, and a null result skips the update loop.
            task.i()?.d()?.let { notifications ->
                notifications.forEach { doc ->
                    val updateTask = fragment.firestore.a("notifications")
                        .e(doc.d())
                        .c("seen", "viewType")
                    // Each document is updated apart from the others, so one failure does not stop
                    // the rest.
                    updateTask.e(j4.j.a) {
                        Log.d("UpdateNotification", "Notification updated successfully")
                    }
                    updateTask.c { e ->
                        Log.e("UpdateNotification", "Error updating notification", e)
                    }
                }
            }
        } else {
            Log.e("UpdateNotification", "Error fetching unseen notifications", task.h())
        }
    }

    /**
     * Reloads the types, then the videos for the saved slug, which falls back to "music" when none
     * has been stored.
     */
    override fun h() {
        fragment.categoryTypesViewModel.value.loadCategories()
        fragment.getSharedPref().getString("selected_type_slug", "music")?.let {
            fragment.categoryVideosViewModel.value.loadFilteredCategories(it, "DESC")
        }
    }
}
