/*
 * Builder for the activity-retained component: it takes the app component up front and needs a
 * saved-state handle holder before build.
 */
package di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/** Builds the activity-retained component of one activity. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // checkNotNull rejects null here, so build fails only when the holder was never set.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public SubComponent build() {
        // The holder is required but only checked; the new SubComponent gets the app component
        // alone.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new SubComponent(singletonComponent);
    }
}
