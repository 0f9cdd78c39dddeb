/*
 * Gives the home screen the banner data source, and each refresh call returns a new LiveData
 * filled by a FetchPageCoroutine.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.prilano.flix.features.home.data.remote.BannerRemoteDataSource

class HomeViewModel(val repository: BannerRemoteDataSource) : ViewModel() {

    // The hero banners: loading, then the result (HomeFragment passes "", "0", "DESC", 1, 100, "").
    fun refreshTopTrendingContent(
        categoryId: String, lang: String, orderBy: String, page: Int, perPage: Int, type: String
    ): LiveData<Any?> = liveData {
        // The liveData builder starts this block once the LiveData has an active observer, so
        // nothing is fetched until something observes it.
        FetchPageCoroutine(this@HomeViewModel, categoryId, lang, orderBy, page, perPage, type).run(this)
    }
}
