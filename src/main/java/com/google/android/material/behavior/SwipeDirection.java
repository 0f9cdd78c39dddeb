package com.google.android.material.behavior;

/** The swipe direction a SwipeDismissBehavior was set to. */
public final class SwipeDirection {
    private SwipeDirection() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        // Being in the behavior's package gives access to this field.
        return behavior.swipeDirection;
    }
}
