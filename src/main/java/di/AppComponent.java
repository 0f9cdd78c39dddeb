/*
 * Holds the app-wide bindings as one scoped provider per dependency. Each provider is made from
 * this component and an integer index, and the entry point methods hand out the auth preferences
 * and the fragment context flag. Lower components read the public provider fields directly; for
 * example, SwitchingProvider2 calls get() on them to build view models. retainedComponentBuilder
 * passes this component to the next builder down. Every provider captures this same instance, and
 * all of them are created together in the constructor.
 */
package di;

import application.ApplicationInjector;
import components.ComponentMarker;
import entrypoints.SingletonEntryPoint;
import helpers.ScopedProviders;
import inject.InstanceProvider;
import modules.ContextModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class AppComponent implements AppComponentBindings, ApplicationInjector, SingletonEntryPoint, ComponentMarker, interceptor.ContextInterceptor.AuthPrefsEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public final AppComponent self = this;

    // As Hilt's generated component: nothing is bound, so fragments keep the getContext() fix.
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public app.support.AuthPrefs authPrefs() {
        // The cast relies on index 0 yielding an AuthPrefs. A mismatch shows up as a
        // ClassCastException on this call, not when the component is built.
        return (app.support.AuthPrefs) authPrefsProvider.get();
    }

    public final ContextModule contextModule;

    public AppComponent(ContextModule module) {
        this.contextModule = module;
        // Each field's index, not its name, decides what get() returns. For example,
        // SwitchingProvider2 reads an AuthRepository from videoViewModelProvider (index 6),
        // the ApiService from apiServiceProvider (index 7) and a HistoryDao from
        // videoDetailViewModelProvider (index 16).
        this.masterKeyProvider = ScopedProviders.provider(this, 2);
        this.authSharedPrefsProvider = ScopedProviders.provider(this, 1);
        this.authPrefsProvider = ScopedProviders.provider(this, 0);
        this.preferencesProvider = ScopedProviders.provider(this, 3);
        this.videoSharedPrefsProvider = ScopedProviders.provider(this, 5);
        this.videoPrefsProvider = ScopedProviders.provider(this, 4);
        this.httpClientProvider = ScopedProviders.provider(this, 9);
        this.retrofitProvider = ScopedProviders.provider(this, 8);
        this.apiServiceProvider = ScopedProviders.provider(this, 7);
        this.videoViewModelProvider = ScopedProviders.provider(this, 6);
        this.scanViewModelProvider = ScopedProviders.provider(this, 10);
        this.databaseProvider = ScopedProviders.provider(this, 13);
        this.categoryDaoProvider = ScopedProviders.provider(this, 12);
        this.searchViewModelProvider = ScopedProviders.provider(this, 11);
        this.checkIpRetrofitProvider = ScopedProviders.provider(this, 15);
        this.tvChannelInfoViewModelProvider = ScopedProviders.provider(this, 14);
        this.videoDetailViewModelProvider = ScopedProviders.provider(this, 16);
        this.provider17 = ScopedProviders.provider(this, 17);
        this.qrHttpClientProvider = ScopedProviders.provider(this, 20);
        this.qrRetrofitProvider = ScopedProviders.provider(this, 19);
        this.provider18 = ScopedProviders.provider(this, 18);
        this.provider21 = ScopedProviders.provider(this, 21);
        this.provider22 = ScopedProviders.provider(this, 22);
        this.tvTypeDaoProvider = ScopedProviders.provider(this, 24);
        this.provider23 = ScopedProviders.provider(this, 23);
        this.typeDaoProvider = ScopedProviders.provider(this, 26);
        this.provider25 = ScopedProviders.provider(this, 25);

    }

    public final InstanceProvider masterKeyProvider;

    public final InstanceProvider authSharedPrefsProvider;

    /**
     * Read by authPrefs(), which casts its result to AuthPrefs.
     */
    public final InstanceProvider authPrefsProvider;

    public final InstanceProvider preferencesProvider;

    public final InstanceProvider videoSharedPrefsProvider;

    public final InstanceProvider videoPrefsProvider;

    public final InstanceProvider httpClientProvider;

    public final InstanceProvider retrofitProvider;

    public final InstanceProvider apiServiceProvider;

    public final InstanceProvider videoViewModelProvider;

    /**
     * Index 10; SwitchingProvider2 casts its result to BannerRemoteDataSource for HomeViewModel.
     */
    public final InstanceProvider scanViewModelProvider;

    public final InstanceProvider databaseProvider;

    public final InstanceProvider categoryDaoProvider;

    /**
     * Index 11; SwitchingProvider2 casts its result to CategoryRepository for CategoryViewModel.
     */
    public final InstanceProvider searchViewModelProvider;

    public final InstanceProvider checkIpRetrofitProvider;

    /**
     * Index 14; SwitchingProvider2 casts its result to BaseUrlApi and wraps it in a MainRepository
     * for ProfileViewModel.
     */
    public final InstanceProvider tvChannelInfoViewModelProvider;

    public final InstanceProvider videoDetailViewModelProvider;

    /**
     * Index 17; SwitchingProvider2 casts its result to RadioPlayRepository for AudioViewModel.
     */
    public final InstanceProvider provider17;

    /**
     * Index 18; SwitchingProvider2 casts its result to TvQrApi and wraps it in a ScanRepository.
     */
    public final InstanceProvider provider18;

    public final InstanceProvider qrRetrofitProvider;

    public final InstanceProvider qrHttpClientProvider;

    /**
     * Index 21; SwitchingProvider2 casts its result to SearchRepository.
     */
    public final InstanceProvider provider21;

    /**
     * Index 22; SwitchingProvider2 casts its result to TvChannelDataSource.
     */
    public final InstanceProvider provider22;

    /**
     * Index 23; SwitchingProvider2 casts its result to TvTypeRepository.
     */
    public final InstanceProvider provider23;

    public final InstanceProvider tvTypeDaoProvider;

    /**
     * Index 25; SwitchingProvider2 casts its result to HomeRemoteSource for HomeTypesViewModel.
     */
    public final InstanceProvider provider25;

    public final InstanceProvider typeDaoProvider;

    /**
     * Each call returns a new builder bound to this same component, so every retained component
     * built from it shares these providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }
}
