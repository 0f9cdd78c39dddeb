/*
 * Builds one view model per call to get(), chosen by the integer id fixed at construction.
 * ViewModelComponent creates seventeen of these with ids 0 to 16 and maps class names to them.
 * Each case either casts a ready dependency taken from an app-wide provider, or first wraps an
 * app-wide ApiService, BaseUrlApi, TvQrApi or HistoryDao in a new repository or data source. Every
 * branch that returns uses new, so each get() yields a fresh view model, while its dependencies
 * are whatever the app-wide providers return.
 */
package di;

import app.network.ApiService;
import app.network.BaseUrlApi;
import app.network.TvQrApi;

import com.prilano.flix.data.MainRepository;
import com.prilano.flix.features.audio.data.RadioPlayRepository;
import com.prilano.flix.features.auth.data.AuthRepository;
import com.prilano.flix.features.category.data.remote.CategoryRemoteSource;
import com.prilano.flix.features.category.data.remote.CategoryRepository;
import com.prilano.flix.features.home.data.remote.HomeRemoteSource;
import com.prilano.flix.features.home.data.remote.BannerRemoteDataSource;
import com.prilano.flix.features.home.data.remote.HomeRemoteDataSource;
import com.prilano.flix.features.profile.data.StbRepository;
import com.prilano.flix.features.profile.data.ProfileRepository;
import com.prilano.flix.features.scan.data.ScanRepository;
import com.prilano.flix.features.search.data.SearchRepository;
import com.prilano.flix.features.tv_channel.data.TvChannelDataSource;
import com.prilano.flix.features.tv_channel.data.TvTypeRepository;
import com.prilano.flix.features.video.data.VideoRemoteDataSource;
import com.prilano.flix.features.video.data.LiveRemoteDataSource;

import database.HistoryDao;
import feed.FeedRepository;
import inject.InstanceProvider;

public final class SwitchingProvider2 implements InstanceProvider {
  /**
   * Read directly by the cases that take a ready dependency. The other cases go through
   * viewModelComponent.singletonComponent, which ViewModelComponent sets to the same AppComponent
   * it passes here.
   */
  public final AppComponent singletonComponent;

  public final ViewModelComponent viewModelComponent;

  /**
   * Valid ids are 0 to 16. Any other id is accepted by the constructor and fails only when get()
   * is called.
   */
  public final int id;

  public SwitchingProvider2(AppComponent singletonComponent, ViewModelComponent viewModelComponent,
      int id) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Ids must line up with ViewModelComponent's constructor and map. For example, id 7 builds
    // RefreshViewModel; ViewModelComponent stores that provider in
    // searchComponentViewModelProvider and maps it under the RefreshViewModel name.
    switch (id) {
      case 0: // com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel
      return new com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel((AuthRepository) singletonComponent.videoViewModelProvider.get());

      case 1: // com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel
      // Index 10 supplies the BannerRemoteDataSource, whatever the field's name.
      return new com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel((BannerRemoteDataSource) singletonComponent.scanViewModelProvider.get());

      case 2: // com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel
      return new com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel((CategoryRepository) singletonComponent.searchViewModelProvider.get());

      case 3: // com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
      // A new CategoryRemoteSource is made on every call around whatever apiServiceProvider
      // returns, so two view models never share the source object.
      return new com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel(new CategoryRemoteSource((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      case 4: // com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel
      return new com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel(new HomeRemoteDataSource((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      case 5: // com.prilano.flix.presentaation.viewmodel.ProfileViewModel
      // The index 14 provider supplies the BaseUrlApi that MainRepository wraps.
      return new com.prilano.flix.presentaation.viewmodel.ProfileViewModel(new MainRepository((BaseUrlApi) viewModelComponent.singletonComponent.tvChannelInfoViewModelProvider.get()));

      case 6: // com.prilano.flix.features.video.presentation.ui.viewmodel.VideoListViewModel
      return new com.prilano.flix.features.video.presentation.ui.viewmodel.VideoListViewModel(new LiveRemoteDataSource((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      case 7: // com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
      return new com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel(new FeedRepository((HistoryDao) viewModelComponent.singletonComponent.videoDetailViewModelProvider.get()));

      case 8: // com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel
      return new com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel(new ProfileRepository((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      case 9: // com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel
      // Read from this class's own singletonComponent. Index 17 supplies a RadioPlayRepository.
      return new com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel((RadioPlayRepository) singletonComponent.provider17.get());

      case 10: // com.prilano.flix.features.scan.presentation.viewmodel.ScanViewModel
      // Index 18 supplies the TvQrApi; a new ScanRepository wraps it on each call.
      return new com.prilano.flix.features.scan.presentation.viewmodel.ScanViewModel(new ScanRepository((TvQrApi) viewModelComponent.singletonComponent.provider18.get()));

      case 11: // com.prilano.flix.features.search.viewmodel.SearchViewModel
      // Index 21 supplies the SearchRepository used as is, with no wrapper.
      return new com.prilano.flix.features.search.viewmodel.SearchViewModel((SearchRepository) singletonComponent.provider21.get());

      case 12: // com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel
      return new com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel(new StbRepository((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      case 13: // com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel
      // Index 22 supplies the TvChannelDataSource used as is.
      return new com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel((TvChannelDataSource) singletonComponent.provider22.get());

      case 14: // com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel
      return new com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel((TvTypeRepository) singletonComponent.provider23.get());

      case 15: // com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel
      // Index 25 supplies the HomeRemoteSource used as is.
      return new com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel((HomeRemoteSource) singletonComponent.provider25.get());

      case 16: // com.prilano.flix.features.video.presentation.ui.viewmodel.VideoDetailViewModel
      return new com.prilano.flix.features.video.presentation.ui.viewmodel.VideoDetailViewModel(new VideoRemoteDataSource((ApiService) viewModelComponent.singletonComponent.apiServiceProvider.get()));

      // AssertionError(Object) uses the id as its message; for example, id 17 gives the message
      // "17".
      default: throw new AssertionError(id);
    }
  }
}
