/*
 * Adapts the remote source's category-items flow into a suspend block over a FlowCollector, with
 * the source and request fixed when the object is built.
 */
package com.prilano.flix.features.category.data.remote

import app.video.model.CategoryVideoRequest
import com.prilano.flix.features.tv_channel.data.TvChannelState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Body of FilteredCategoryViewModel's flow: passes on every state of one category-items request.
 */
class FetchCategoryItemsFlow(
    private val remoteSource: CategoryRemoteSource,
    private val query: CategoryVideoRequest
) : suspend (FlowCollector<TvChannelState>) -> Unit {
    /**
     * Each run calls getCategoryItems again with the same query. States are forwarded in order,
     * and the run returns when that flow ends or throws.
     */
    override suspend fun invoke(collector: FlowCollector<TvChannelState>) {
        collector.emitAll(remoteSource.getCategoryItems(query))
    }
}
