package scopes;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** A view model's component: maps each view model class to its provider. */
public interface ViewModelScopeComponent extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
