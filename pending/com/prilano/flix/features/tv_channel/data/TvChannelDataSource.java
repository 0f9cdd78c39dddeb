package com.prilano.flix.features.tv_channel.data;

import network.ApiClient;

/**
 * Holds the API client for TV channel requests; it makes no calls by itself.
 */
public final class TvChannelDataSource {
    public final ApiClient api;

    public TvChannelDataSource(ApiClient api) {
        this.api = api;
    }
}
