package com.prilano.flix.features.tv_channel.data;

import app.network.ApiService;

import com.prilano.flix.features.tv_channel.domain.TvChannelRequest;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds the API client for TV channel requests; TvChannelRepository makes the calls.
 */
public final class TvChannelDataSource {
    public final ApiService api;

    public TvChannelDataSource(ApiService api) {
        this.api = api;
    }

    public Flow<TvChannelState> fetchTvChannels(TvChannelRequest request) {
        return new TvChannelRepository(api).getTvChannels(request);
    }
}
