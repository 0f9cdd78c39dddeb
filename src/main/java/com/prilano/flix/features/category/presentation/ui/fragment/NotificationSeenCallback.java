/*
 * Callback that logs "marked as seen" with the notification's document id under the
 * UpdateNotification tag, then returns Unit. Every variant logs the same message.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationSeenCallback implements Function1<Object, Object> {
    public final int variant;
    public final com.google.firebase.firestore.DocumentSnapshot notification;

    public NotificationSeenCallback(com.google.firebase.firestore.DocumentSnapshot notification, int variant) {
        this.variant = variant;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument is cast to Void and otherwise unused; anything other than null or a Void
        // throws ClassCastException here.
        Void ignored = (Void) obj;
        switch (variant) {
            case 0:
                Log.d("UpdateNotification", "Notification marked as seen: " + this.notification.getId());
                return Unit.INSTANCE;
            case 1:
                Log.d("UpdateNotification", "Notification marked as seen: " + this.notification.getId());
                return Unit.INSTANCE;
            default:
                Log.d("UpdateNotification", "Notification marked as seen: " + this.notification.getId());
                return Unit.INSTANCE;
        }
    }
}
