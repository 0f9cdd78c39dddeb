/*
 * Per-view-model component that creates seventeen SwitchingProvider2 instances up front, one for
 * each id from 0 to 16, and exposes them as a map from view model class to provider. Hilt looks up
 * the requested class in getHiltViewModelMap and calls get() on the matching provider, which
 * builds a fresh instance. The keys repeat, in the same order, the names that ActivityComponent
 * registers. Adding a view model therefore takes a case in SwitchingProvider2, a field here with
 * the matching id, and a key in both maps. No assisted view models are offered.
 */
package di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import components.ComponentMarker;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import javax.inject.Provider;
import scopes.ViewModelScopeComponent;

public final class ViewModelComponent implements ViewModelScopeComponent, ComponentMarker {
    /**
     * The same AppComponent each provider receives. SwitchingProvider2 reaches through this field
     * for ApiService, BaseUrlApi, TvQrApi and HistoryDao.
     */
    public final AppComponent singletonComponent;

    public final SwitchingProvider2 authViewModelProvider;

    public final SwitchingProvider2 homeViewModelProvider;

    /**
     * Id 2, which builds CategoryViewModel.
     */
    public final SwitchingProvider2 categoryListProvider;

    /**
     * Id 3, which builds FilteredCategoryViewModel.
     */
    public final SwitchingProvider2 categoryDetailProvider;

    /**
     * Id 4, which builds HomeItemsViewModel.
     */
    public final SwitchingProvider2 homeDetailProvider;

    /**
     * Id 5, which builds ProfileViewModel.
     */
    public final SwitchingProvider2 presentationViewModelProvider;

    /**
     * Id 6, which builds VideoListViewModel.
     */
    public final SwitchingProvider2 videoViewModelProvider;

    /**
     * Id 7, which builds RefreshViewModel.
     */
    public final SwitchingProvider2 searchComponentViewModelProvider;

    /**
     * Id 8, which builds DeviceViewModel.
     */
    public final SwitchingProvider2 profileViewModelProvider;

    public final SwitchingProvider2 audioViewModelProvider;

    public final SwitchingProvider2 scanViewModelProvider;

    public final SwitchingProvider2 searchViewModelProvider;

    /**
     * Id 12, which builds CustomerDeviceViewModel.
     */
    public final SwitchingProvider2 profileGroupViewModelProvider;

    /**
     * Id 13, which builds TvChannelCategoryViewModel.
     */
    public final SwitchingProvider2 tvChannelGuideViewModelProvider;

    /**
     * Id 14, which builds TvChannelViewModel.
     */
    public final SwitchingProvider2 tvChannelInfoViewModelProvider;

    /**
     * Id 15, which builds HomeTypesViewModel.
     */
    public final SwitchingProvider2 homePagerViewModelProvider;

    public final SwitchingProvider2 videoDetailViewModelProvider;

    /**
     * Each provider receives this before the constructor finishes. That works because
     * SwitchingProvider2's constructor only stores it and reads its fields later, in get().
     */
    public ViewModelComponent(AppComponent appComponent, SubComponent subComponent) {
        this.singletonComponent = appComponent;
        this.authViewModelProvider = new SwitchingProvider2(appComponent, this, 0);
        this.homeViewModelProvider = new SwitchingProvider2(appComponent, this, 1);
        this.categoryListProvider = new SwitchingProvider2(appComponent, this, 2);
        this.categoryDetailProvider = new SwitchingProvider2(appComponent, this, 3);
        this.homeDetailProvider = new SwitchingProvider2(appComponent, this, 4);
        this.presentationViewModelProvider = new SwitchingProvider2(appComponent, this, 5);
        this.videoViewModelProvider = new SwitchingProvider2(appComponent, this, 6);
        this.searchComponentViewModelProvider = new SwitchingProvider2(appComponent, this, 7);
        this.profileViewModelProvider = new SwitchingProvider2(appComponent, this, 8);
        this.audioViewModelProvider = new SwitchingProvider2(appComponent, this, 9);
        this.scanViewModelProvider = new SwitchingProvider2(appComponent, this, 10);
        this.searchViewModelProvider = new SwitchingProvider2(appComponent, this, 11);
        this.profileGroupViewModelProvider = new SwitchingProvider2(appComponent, this, 12);
        this.tvChannelGuideViewModelProvider = new SwitchingProvider2(appComponent, this, 13);
        this.tvChannelInfoViewModelProvider = new SwitchingProvider2(appComponent, this, 14);
        this.homePagerViewModelProvider = new SwitchingProvider2(appComponent, this, 15);
        this.videoDetailViewModelProvider = new SwitchingProvider2(appComponent, this, 16);
    }

    /**
     * Maps each view model class name to the provider that builds it; the same names as the keys
     * of ActivityComponent.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The map is rebuilt on every call. The expected size of 17 equals the number of puts, and
        // build() throws on any duplicate name, so a repeated key fails on the first lookup.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(17);
        builder.put("com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel", (Provider) authViewModelProvider);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel", (Provider) homeViewModelProvider);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel", (Provider) categoryListProvider);
        builder.put("com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel", (Provider) categoryDetailProvider);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel", (Provider) homeDetailProvider);
        builder.put("com.prilano.flix.presentaation.viewmodel.ProfileViewModel", (Provider) presentationViewModelProvider);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.VideoListViewModel", (Provider) videoViewModelProvider);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel", (Provider) searchComponentViewModelProvider);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel", (Provider) profileViewModelProvider);
        builder.put("com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel", (Provider) audioViewModelProvider);
        builder.put("com.prilano.flix.features.scan.presentation.viewmodel.ScanViewModel", (Provider) scanViewModelProvider);
        builder.put("com.prilano.flix.features.search.viewmodel.SearchViewModel", (Provider) searchViewModelProvider);
        builder.put("com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel", (Provider) profileGroupViewModelProvider);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel", (Provider) tvChannelGuideViewModelProvider);
        builder.put("com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel", (Provider) tvChannelInfoViewModelProvider);
        builder.put("com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel", (Provider) homePagerViewModelProvider);
        builder.put("com.prilano.flix.features.video.presentation.ui.viewmodel.VideoDetailViewModel", (Provider) videoDetailViewModelProvider);
        // The keys stay strings until a lookup by Class, so no view model class is loaded just to
        // build the map.
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Returns an empty map, since no view model here is built with assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
