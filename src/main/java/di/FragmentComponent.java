/*
 * Fragment-level component that keeps the app-wide and owning activity components and creates
 * nothing of its own. Its view model factory comes straight from the activity component, so a
 * fragment and its activity draw on the same seventeen registered view model classes and the same
 * view model builder setup. A view model class that fragments need must therefore be registered in
 * ActivityComponent.
 */
package di;

import com.prilano.flix.features.category.presentation.ui.fragment.CategoryFragmentContract;
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragmentCallbacks;
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragmentListener;
import com.prilano.flix.features.home.presentation.ui.fragment.HomeSectionListener;
import com.prilano.flix.features.home.presentation.ui.fragment.HomeNavigator;
import com.prilano.flix.features.profile.presentation.ui.ProfileScreen;
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragmentCallback;

import components.ComponentMarker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import scopes.FragmentScopeComponent;

public final class FragmentComponent implements CategoryFragmentContract, HomeFragmentCallbacks, HomeFragmentListener, HomeSectionListener, HomeNavigator, ProfileScreen, TvChannelFragmentCallback, FragmentScopeComponent, ComponentMarker {

    public final AppComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Delegates on every call, so each call rebuilds the activity's class map and builder instead
     * of reusing an earlier factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
