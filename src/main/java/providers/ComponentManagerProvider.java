package providers;

import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's GeneratedComponentManager: the application and the activities hand out their component. */
public interface ComponentManagerProvider extends GeneratedComponentManager<Object> {
}
