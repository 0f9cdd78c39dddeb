/*
 * Serves two callbacks for the home screen. When the Firestore query for unseen notifications
 * succeeds, it hides the loading view, shows the notification badge and marks each returned
 * document as seen with its own update, attaching success and failure listeners to each one. A
 * failed query is only logged. On pull to refresh it relaunches the content collection with "0"
 * and asks the section view model to fetch its items again.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.SwipeRefreshListener
import com.prilano.flix.features.category.presentation.ui.fragment.NotificationSeenCallback
import com.prilano.flix.features.category.presentation.ui.fragment.NotificationUpdateFailureListener
import com.prilano.flix.features.home.presentation.viewmodel.ContentCollector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.launch

class UnseenNotificationListener(val fragment: HomeFragment) : OnCompleteListener<QuerySnapshot>, SwipeRefreshLayout.OnRefreshListener {
   override fun onComplete(task: Task<QuerySnapshot>) {
      if (task.isSuccessful) {
         // The view may be gone when the query completes; the notifications are still updated.
         fragment.binding?.loadingView?.setVisibility(View.GONE)
         fragment.binding?.notificationBadge?.setVisibility(View.VISIBLE)
         val snapshot: QuerySnapshot? = task.result
         val unseenContents = snapshot?.documents

         // A null result or an empty query issues no updates. Each document is updated on its own,
         // so some updates may succeed while others fail.
         for (update in unseenContents ?: emptyList()) {
            val updateTask = fragment.firestore.collection("notifications").document(update.id).update("viewType", "seen")
            val seenCallback = NotificationSeenCallback(update, 1)
            val successListener = SwipeRefreshListener(28, seenCallback)
            updateTask.addOnSuccessListener(successListener)
            updateTask.addOnFailureListener(NotificationUpdateFailureListener(update, 1))
         }
         return
      }
      Log.e("UpdateNotification", "Error fetching unseen notifications", task.exception)
   }

   override fun onRefresh() {
      val typesViewModel = fragment.typesViewModel
      typesViewModel.viewModelScope.launch(block = ContentCollector(typesViewModel, "0", null))
      fragment.sectionViewModel.fetchItems()
   }
}
