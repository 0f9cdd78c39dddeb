/*
 * Retained-scope component that sits between the app-wide component and the activity components.
 * At construction it stores the app component and builds one retained-lifecycle provider by
 * wrapping a FrameworkProvider with SingletonCache.wrap. Each activityComponentBuilder call
 * returns a new builder holding both the app component and this instance.
 * getActivityRetainedLifecycle reads that one provider and casts its result, so what it returns
 * across calls depends on the wrapper.
 */
package di;

import components.ComponentMarker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import entrypoints.RetainedEntryPoint;
import entrypoints.RetainedLifecycleEntryPoint;
import inject.InstanceProvider;
import inject.SingletonCache;

public final class SubComponent implements ActivityRetainedComponent, RetainedEntryPoint, RetainedLifecycleEntryPoint, ComponentMarker {

    public final SubComponent self = this;

    public final AppComponent singletonComponent;

    public final InstanceProvider retainedLifecycleProvider;

    public SubComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        retainedLifecycleProvider = SingletonCache.wrap(new FrameworkProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }
}
