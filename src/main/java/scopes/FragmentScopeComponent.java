package scopes;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A fragment's component: gives the Hilt view model factory to the fragment. */
public interface FragmentScopeComponent extends FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
