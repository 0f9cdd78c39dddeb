/*
 * Collects the saved-state handle and lifecycle of one view model, then builds a
 * ViewModelComponent that hangs off the app and retained components given at construction.
 */
package factories;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

import di.AppComponent;
import di.SubComponent;
import di.ViewModelComponent;

/**
 * Builds the component of one view model (Hilt's ViewModelCBuilder) from the app and retained
 * components it was created with.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final int kind;

    public final AppComponent singletonComponent;

    public final SubComponent subComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(int kind, AppComponent singletonComponent, SubComponent subComponent) {
        this.kind = kind;
        this.singletonComponent = singletonComponent;
        this.subComponent = subComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Null is rejected at once with a NullPointerException, so in build a missing value can
        // only mean the setter was never called.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // Same rule as savedStateHandle: null throws here, not in build.
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both setters must have been called before build; checkBuilderRequirement throws
        // IllegalStateException naming the missing class. The handle and lifecycle are only
        // checked here and are not passed to the component.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponent(singletonComponent, subComponent);
    }
}
