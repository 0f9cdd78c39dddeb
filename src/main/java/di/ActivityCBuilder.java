/*
 * Builder that Hilt uses to create an activity's component. The activity must be supplied before
 * build, which then creates the component from the app and retained components passed in.
 */
package di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one activity. */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;

    public final SubComponent subComponent;

    public Activity activity;

    public ActivityCBuilder(AppComponent singletonComponent, SubComponent subComponent) {
        this.singletonComponent = singletonComponent;
        this.subComponent = subComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException if activity was never set; the activity itself is not
        // handed to the component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, subComponent);
    }
}
