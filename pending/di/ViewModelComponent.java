package di;

import components.ComponentMarker;
import scopes.ViewModelScopeComponent;

/**
 * ViewModel-scoped component with one SwitchingProvider2 per id from 0 to 16.
 */
public final class ViewModelComponent implements ViewModelScopeComponent, ComponentMarker {
    public final AppComponent singletonComponent;

    public final SwitchingProvider2 authViewModelProvider;

    public final SwitchingProvider2 homeViewModelProvider;

    public final SwitchingProvider2 categoryListProvider;

    public final SwitchingProvider2 categoryDetailProvider;

    public final SwitchingProvider2 homeDetailProvider;

    public final SwitchingProvider2 presentationViewModelProvider;

    public final SwitchingProvider2 videoViewModelProvider;

    public final SwitchingProvider2 searchComponentViewModelProvider;

    public final SwitchingProvider2 profileViewModelProvider;

    public final SwitchingProvider2 audioViewModelProvider;

    public final SwitchingProvider2 scanViewModelProvider;

    public final SwitchingProvider2 searchViewModelProvider;

    public final SwitchingProvider2 profileGroupViewModelProvider;

    public final SwitchingProvider2 tvChannelGuideViewModelProvider;

    public final SwitchingProvider2 tvChannelInfoViewModelProvider;

    public final SwitchingProvider2 homePagerViewModelProvider;

    public final SwitchingProvider2 videoDetailViewModelProvider;

    public ViewModelComponent(AppComponent appComponent, SubComponent subComponent) {
        this.singletonComponent = appComponent;
        // These fields share names and indices with AppComponent's providers but are separate
        // objects. SwitchingProvider2 reads AppComponent's fields, never these. Each id is used
        // once, and the id, not the field name, decides the class get() builds.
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
}
