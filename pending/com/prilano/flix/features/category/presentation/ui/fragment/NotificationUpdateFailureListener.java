package com.prilano.flix.features.category.presentation.ui.fragment;

import android.util.Log;

/**
 * Failure listener that logs an error together with the notification's id; every variant logs the
 * same message.
 */
public final class NotificationUpdateFailureListener implements j4.e_2 {

    public final int variant;
    public final R5.h_2 notification;

    public NotificationUpdateFailureListener(R5.h_2 notification, int variant) {
        this.variant = variant;
        this.notification = notification;
    }

    @Override
    public final void onFailure(Exception e) {
        // All branches are identical, so the variant value has no effect on the outcome.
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
