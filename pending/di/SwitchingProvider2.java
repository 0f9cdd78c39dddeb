package di;

import api.AppApi;
import api.MainApi;
import api.ScanApi;

import com.prilano.flix.data.MainRepository;
import com.prilano.flix.features.audio.data.AudioRepository;
import com.prilano.flix.features.auth.data.AuthRepository;
import com.prilano.flix.features.category.data.remote.CategoryDetailRepository;
import com.prilano.flix.features.category.data.remote.CategoryRepository;
import com.prilano.flix.features.home.data.remote.HomePagerRepository;
import com.prilano.flix.features.home.data.remote.HomeRepository;
import com.prilano.flix.features.home.data.remote.HomeSectionRepository;
import com.prilano.flix.features.profile.data.ProfileGroupRepository;
import com.prilano.flix.features.profile.data.ProfileRepository;
import com.prilano.flix.features.scan.data.ScanRepository;
import com.prilano.flix.features.search.data.SearchRepository;
import com.prilano.flix.features.tv_channel.data.TvChannelGuideRepository;
import com.prilano.flix.features.tv_channel.data.TvChannelInfoRepository;
import com.prilano.flix.features.video.data.VideoDetailRepository;
import com.prilano.flix.features.video.data.VideoRepository;

import feed.FeedRepository;
import inject.InstanceProvider;
import network.NetworkClient;

/**
 * Builds one view model per get() call, chosen by id 0 to 16. Dependencies are pulled from the app
 * component's providers. The ids match the order of the keys in ActivityComponent.
 */
public final class SwitchingProvider2 implements InstanceProvider {
  public final AppComponent singletonComponent;

  public final ViewModelComponent viewModelComponent;

  public final int id;

  public SwitchingProvider2(AppComponent singletonComponent, ViewModelComponent viewModelComponent,
      int id) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Cases 0, 1, 2, 9, 11, 13, 14 and 15 take a whole repository from an app provider. The others
    // wrap a new repository around an API from one. Every cast must match what that provider
    // returns, or get() throws ClassCastException.
    switch (id) {
      case 0: // com.prilano.flix.features.auth.presentation.viewmodel.d
      return new com.prilano.flix.features.auth.presentation.viewmodel.d((AuthRepository) singletonComponent.videoViewModelProvider.get());

      case 1: // com.prilano.flix.features.home.presentation.viewmodel.b
      return new com.prilano.flix.features.home.presentation.viewmodel.b((HomeRepository) singletonComponent.scanViewModelProvider.get());

      case 2: // com.prilano.flix.features.category.presentation.ui.viewmodel.b
      return new com.prilano.flix.features.category.presentation.ui.viewmodel.b((CategoryRepository) singletonComponent.searchViewModelProvider.get());

      case 3: // com.prilano.flix.features.category.presentation.ui.viewmodel.i
      // viewModelComponent.singletonComponent is the same AppComponent as singletonComponent when
      // ViewModelComponent built this provider.
      return new com.prilano.flix.features.category.presentation.ui.viewmodel.i(new CategoryDetailRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      case 4: // com.prilano.flix.features.home.presentation.viewmodel.i
      return new com.prilano.flix.features.home.presentation.viewmodel.i(new HomeSectionRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      case 5: // com.prilano.flix.presentaation.viewmodel.b
      return new com.prilano.flix.presentaation.viewmodel.b(new MainRepository((AppApi) viewModelComponent.singletonComponent.tvChannelInfoViewModelProvider.get()));

      case 6: // com.prilano.flix.features.video.presentation.ui.viewmodel.c
      return new com.prilano.flix.features.video.presentation.ui.viewmodel.c(new VideoRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      case 7: // com.prilano.flix.features.home.presentation.viewmodel.n
      return new com.prilano.flix.features.home.presentation.viewmodel.n(new FeedRepository((NetworkClient) viewModelComponent.singletonComponent.videoDetailViewModelProvider.get()));

      case 8: // com.prilano.flix.features.profile.presentation.viewmodel.d
      return new com.prilano.flix.features.profile.presentation.viewmodel.d(new ProfileRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      case 9: // com.prilano.flix.features.audio.presentation.ui.viewmodel.c
      return new com.prilano.flix.features.audio.presentation.ui.viewmodel.c((AudioRepository) singletonComponent.provider17.get());

      case 10: // com.prilano.flix.features.scan.presentation.viewmodel.b
      return new com.prilano.flix.features.scan.presentation.viewmodel.b(new ScanRepository((ScanApi) viewModelComponent.singletonComponent.provider18.get()));

      case 11: // com.prilano.flix.features.search.viewmodel.b
      return new com.prilano.flix.features.search.viewmodel.b((SearchRepository) singletonComponent.provider21.get());

      case 12: // com.prilano.flix.features.profile.presentation.viewmodel.g
      return new com.prilano.flix.features.profile.presentation.viewmodel.g(new ProfileGroupRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      case 13: // com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.g
      return new com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.g((TvChannelGuideRepository) singletonComponent.provider22.get());

      case 14: // com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.i
      return new com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.i((TvChannelInfoRepository) singletonComponent.provider23.get());

      case 15: // com.prilano.flix.features.home.presentation.viewmodel.p
      return new com.prilano.flix.features.home.presentation.viewmodel.p((HomePagerRepository) singletonComponent.provider25.get());

      case 16: // com.prilano.flix.features.video.presentation.ui.viewmodel.f
      return new com.prilano.flix.features.video.presentation.ui.viewmodel.f(new VideoDetailRepository((MainApi) viewModelComponent.singletonComponent.searchComponentViewModelProvider.get()));

      // An id outside 0 to 16 is not rejected by the constructor. It fails only here, when get()
      // is called.
      default: throw new AssertionError(id);
    }
  }
}
