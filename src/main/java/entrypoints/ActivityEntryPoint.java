package entrypoints;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The activity component's entry point for the Hilt view model factory. */
public interface ActivityEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
