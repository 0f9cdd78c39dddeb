/*
 * Acts as the activity-level component: it keeps the app-wide and retained components it was built
 * with, supplies the view model factory for the activity and builds fragment components that point
 * back to it. getHiltInternalFactoryFactory registers seventeen view model class names, turns them
 * into a class-keyed map and pairs it with a ViewModelComponentBuilder over the same two parents.
 * fragmentComponentBuilder passes the app component and this instance on. Beyond those two
 * parents, fixed at construction, the object holds no state.
 */
package di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import factories.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

import com.prilano.flix.features.audio.presentation.ui.activity.MusicPlayerComponent;
import com.prilano.flix.features.audio.presentation.ui.activity.RadioPlayerComponent;
import com.prilano.flix.features.auth.presentation.ui.AuthScreenContract;
import com.prilano.flix.features.auth.presentation.ui.AuthScreenCallbacks;
import com.prilano.flix.features.home.presentation.ui.activity.HomeActivityContract;
import com.prilano.flix.features.home.presentation.ui.activity.HomeActivityCallbacks;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileNavigator;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActionHandler;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivityListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileEditListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileDialogListener;
import com.prilano.flix.features.search.presentation.ui.SearchNavigator;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivityCallback;
import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelCallback;
import com.google.common.collect.ImmutableMap;

import components.ComponentMarker;
import entrypoints.ActivityEntryPoint;
import scopes.ActivityScopeComponent;

public final class ActivityComponent implements MusicPlayerComponent, RadioPlayerComponent, AuthScreenContract, AuthScreenCallbacks, HomeActivityContract, HomeActivityCallbacks, ProfileActionHandler, ProfileNavigator, ProfileDialogListener, ProfileActivityListener, ProfileEditListener, SearchNavigator, LiveChannelCallback, VideoActivityCallback, ActivityScopeComponent, ActivityEntryPoint, ComponentMarker {

    /**
     * App-wide component, handed to both builders made in this class.
     */
    public final AppComponent appComponent;

    /**
     * Retained component; in this class only the view model builder receives it.
     */
    public final SubComponent subComponent;

    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent, SubComponent subComponent) {
        this.appComponent = appComponent;
        this.subComponent = subComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The map is built anew on each call, so each call returns a distinct factory with the
        // same content. The expected size of 17 equals the number of puts below.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(17);
        // All keys share this single TRUE value, so only the set of keys carries information: it
        // lists the view model classes this activity may create.
        Boolean value = Boolean.TRUE;
        // Keys are the names of the view model classes
        builder.put("com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel", value);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel", value);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel", value);
        builder.put("com.prilano.flix.presentaation.viewmodel.ProfileViewModel", value);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.VideoListViewModel", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel", value);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel", value);
        builder.put("com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel", value);
        builder.put("com.prilano.flix.features.scan.presentation.viewmodel.ScanViewModel", value);
        builder.put("com.prilano.flix.features.search.viewmodel.SearchViewModel", value);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel", value);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel", value);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel", value);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.VideoDetailViewModel", value);
        // ImmutableMap.Builder.build throws on a duplicate key, so a class name entered twice
        // fails on the first call.
        ImmutableMap<String, Boolean> map = builder.build();
        // LazyClassKeyMap keeps the keys as strings until a lookup by Class, so building the map
        // does not load the view model classes.
        Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(map);
        // The builder gets the same app and retained components, so each view model component it
        // creates reaches the app-wide providers through this appComponent.
        ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(8, appComponent, subComponent);
        // FragmentComponent delegates to this method, so fragments of this activity get a factory
        // with the same registered classes.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
    }

    /**
     * Returns a new builder on each call, holding the same pair of values that FragmentComponent's
     * constructor takes: the app component and this activity component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(appComponent, this);
    }
}
