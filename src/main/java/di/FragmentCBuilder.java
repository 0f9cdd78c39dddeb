/*
 * Builder for one fragment's component, tied to the app component and the component of the host
 * activity; the fragment must be set before build.
 */
package di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one fragment. */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public FragmentCBuilder(AppComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // An unset fragment throws IllegalStateException; the fragment is checked but not passed
        // to FragmentComponent.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponent(singletonComponent, activityComponent);
    }
}
