package com.prilano.flix.features.home.data.remote

import api.ApiService

/**
 * apiService is public because emitHomePlaylist calls it directly.
 */
internal class HomeRemoteDataSource(
    val apiService: ApiService
)
