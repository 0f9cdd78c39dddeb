/*
 * Wraps a single repository call as a flow body, so a flow builder can run it for a given language
 * code.
 */
package com.prilano.flix.features.category.data.remote

import app.result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Body of CategoryViewModel's flow: passes on every result of getCategoryTypes(lang).
 */
class FetchCategoriesFlow(
    private val repository: CategoryRepository,
    private val lang: String
) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    /**
     * emitAll suspends until the repository's flow completes, so this body finishes only then.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emitAll(repository.getCategoryTypes(lang))
    }
}
