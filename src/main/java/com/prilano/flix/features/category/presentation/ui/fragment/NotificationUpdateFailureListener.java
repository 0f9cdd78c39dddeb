/*
 * Failure listener for a Firestore task that logs an error with the notification's document id and
 * the exception under the UpdateNotification tag. The variant picks a branch, but every branch
 * logs the same message, and nothing is retried or rethrown.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;

import android.util.Log;

public final class NotificationUpdateFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final int variant;
    public final com.google.firebase.firestore.DocumentSnapshot notification;

    public NotificationUpdateFailureListener(com.google.firebase.firestore.DocumentSnapshot notification, int variant) {
        this.variant = variant;
        this.notification = notification;
    }

    @Override
    public final void onFailure(Exception e) {
        // Passing the exception to Log.e records its stack trace along with the message.
        switch (variant) {
            case 0:
                Log.e("UpdateNotification", "Error updating notification: " +
                        notification.getId(), e);
                return;
            case 1:
                Log.e("UpdateNotification", "Error updating notification: " +
                        notification.getId(), e);
                return;
            default:
                Log.e("UpdateNotification", "Error updating notification: " +
                        notification.getId(), e);
                return;
        }
    }
}
