package com.prilano.flix.features.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.prilano.flix.features.home.data.remote.BannerRemoteDataSource

/**
 * Holds the data source used by FetchPageCoroutine.
 */
class HomeViewModel(val repository: BannerRemoteDataSource) : ViewModel() {

}
