package entrypoints;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/** The activity-retained component's entry point for its retained lifecycle. */
public interface RetainedLifecycleEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
