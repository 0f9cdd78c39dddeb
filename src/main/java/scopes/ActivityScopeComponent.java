package scopes;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** An activity's component: builds its fragments' components. */
public interface ActivityScopeComponent extends dagger.hilt.android.components.ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
