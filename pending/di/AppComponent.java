package di;

import application.ApplicationInjector;
import components.ComponentMarker;
import entrypoints.SingletonEntryPoint;
import helpers.StringFormatter;
import inject.InstanceProvider;
import modules.ContextModule;

/**
 * App-wide component holding one provider for each index from 0 to 26. Each index is used exactly
 * once.
 */
public final class AppComponent implements AppComponentBindings, ApplicationInjector, SingletonEntryPoint, ComponentMarker {

    public final AppComponent self = this;

    public final ContextModule module;

    public AppComponent(ContextModule module) {
        this.module = module;
        // Each field's index, not its name, decides what get() returns. For example,
        // SwitchingProvider2 reads an AuthRepository from videoViewModelProvider (index 6),
        // MainApi from searchComponentViewModelProvider (index 7) and a NetworkClient from
        // videoDetailViewModelProvider (index 16).
        this.categoryListProvider = StringFormatter.provider(this, 2);
        this.homeViewModelProvider = StringFormatter.provider(this, 1);
        this.authViewModelProvider = StringFormatter.provider(this, 0);
        this.categoryDetailProvider = StringFormatter.provider(this, 3);
        this.presentationViewModelProvider = StringFormatter.provider(this, 5);
        this.homeDetailProvider = StringFormatter.provider(this, 4);
        this.audioViewModelProvider = StringFormatter.provider(this, 9);
        this.profileViewModelProvider = StringFormatter.provider(this, 8);
        this.searchComponentViewModelProvider = StringFormatter.provider(this, 7);
        this.videoViewModelProvider = StringFormatter.provider(this, 6);
        this.scanViewModelProvider = StringFormatter.provider(this, 10);
        this.tvChannelGuideViewModelProvider = StringFormatter.provider(this, 13);
        this.profileGroupViewModelProvider = StringFormatter.provider(this, 12);
        this.searchViewModelProvider = StringFormatter.provider(this, 11);
        this.homePagerViewModelProvider = StringFormatter.provider(this, 15);
        this.tvChannelInfoViewModelProvider = StringFormatter.provider(this, 14);
        this.videoDetailViewModelProvider = StringFormatter.provider(this, 16);
        this.provider17 = StringFormatter.provider(this, 17);
        this.provider20 = StringFormatter.provider(this, 20);
        this.provider19 = StringFormatter.provider(this, 19);
        this.provider18 = StringFormatter.provider(this, 18);
        this.provider21 = StringFormatter.provider(this, 21);
        this.provider22 = StringFormatter.provider(this, 22);
        this.provider24 = StringFormatter.provider(this, 24);
        this.provider23 = StringFormatter.provider(this, 23);
        this.provider26 = StringFormatter.provider(this, 26);
        this.provider25 = StringFormatter.provider(this, 25);

    }

    public final InstanceProvider categoryListProvider;

    public final InstanceProvider homeViewModelProvider;

    public final InstanceProvider authViewModelProvider;

    public final InstanceProvider categoryDetailProvider;

    public final InstanceProvider presentationViewModelProvider;

    public final InstanceProvider homeDetailProvider;

    public final InstanceProvider audioViewModelProvider;

    public final InstanceProvider profileViewModelProvider;

    public final InstanceProvider searchComponentViewModelProvider;

    public final InstanceProvider videoViewModelProvider;

    public final InstanceProvider scanViewModelProvider;

    public final InstanceProvider tvChannelGuideViewModelProvider;

    public final InstanceProvider profileGroupViewModelProvider;

    public final InstanceProvider searchViewModelProvider;

    public final InstanceProvider homePagerViewModelProvider;

    public final InstanceProvider tvChannelInfoViewModelProvider;

    public final InstanceProvider videoDetailViewModelProvider;

    public final InstanceProvider provider17;

    public final InstanceProvider provider18;

    public final InstanceProvider provider19;

    public final InstanceProvider provider20;

    public final InstanceProvider provider21;

    public final InstanceProvider provider22;

    public final InstanceProvider provider23;

    public final InstanceProvider provider24;

    public final InstanceProvider provider25;

    public final InstanceProvider provider26;
}
