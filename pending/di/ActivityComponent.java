package di;

import builders.MapBuilder;

import factories.ViewModelComponentBuilder;
import factories.ViewModelFactorySource;

import com.prilano.flix.features.audio.presentation.ui.activity.MusicPlayerComponent;
import com.prilano.flix.features.audio.presentation.ui.activity.RadioPlayerComponent;
import com.prilano.flix.features.auth.presentation.ui.AuthActivityContract;
import com.prilano.flix.features.auth.presentation.ui.AuthScreenCallbacks;
import com.prilano.flix.features.home.presentation.ui.activity.HomeActivityContract;
import com.prilano.flix.features.home.presentation.ui.activity.HomeActivityCallbacks;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivityCallbacks;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivityContract;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivityListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileEditListener;
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileDialogListener;
import com.prilano.flix.features.search.presentation.ui.SearchNavigator;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivityCallback;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivityContract;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableMap;

import components.ComponentMarker;
import entrypoints.ActivityEntryPoint;
import inject.ClassKeyMap;
import scopes.ActivityScopeComponent;

/**
 * Activity-scoped component. It keeps the app-wide and retained components and builds the view
 * model factory source from them.
 */
public final class ActivityComponent implements MusicPlayerComponent, RadioPlayerComponent, AuthActivityContract, AuthScreenCallbacks, HomeActivityContract, HomeActivityCallbacks, ProfileActivityContract, ProfileActivityCallbacks, ProfileDialogListener, ProfileActivityListener, ProfileEditListener, SearchNavigator, VideoActivityContract, VideoActivityCallback, ActivityScopeComponent, ActivityEntryPoint, ComponentMarker {

    public final AppComponent singletonComponent;

    public final SubComponent subComponent;

    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent, SubComponent subComponent) {
        this.singletonComponent = appComponent;
        this.subComponent = subComponent;
    }

    public final ViewModelFactorySource getViewModelFactory() {
        // 17 is the number of entries put below.
        CollectPreconditions.checkNonnegative(17, "expectedSize");
        MapBuilder builder = new MapBuilder(17, 9);
        // Every key maps to TRUE, so the map acts as a set of class names.
        Boolean value = Boolean.TRUE;
        // Keys are the names of the view model classes
        builder.put("com.prilano.flix.features.auth.presentation.viewmodel.d", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.b", value);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.b", value);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.i", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.i", value);
        builder.put("com.prilano.flix.presentaation.viewmodel.b", value);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.c", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.n", value);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.d", value);
        builder.put("com.prilano.flix.features.audio.presentation.ui.viewmodel.c", value);
        builder.put("com.prilano.flix.features.scan.presentation.viewmodel.b", value);
        builder.put("com.prilano.flix.features.search.viewmodel.b", value);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.g", value);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.g", value);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.i", value);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.p", value);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.f", value);
        // These names follow the classes built by SwitchingProvider2 cases 0 to 16, in the same
        // order. An added view model needs an entry here and a case there.
        ImmutableMap map = builder.build();
        ClassKeyMap keyMap = new ClassKeyMap(map);
        // A new map and a new builder are created on every call. Nothing is cached.
        ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(8, singletonComponent, subComponent);
        return new ViewModelFactorySource(24, keyMap, componentBuilder);
    }
}
