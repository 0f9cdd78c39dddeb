/*
 * Sits as a mapping stage between two flow collectors, turning each received list of cached
 * CategoryEntity rows into CategoryType values before handing it on.
 */
package com.prilano.flix.features.category.data.remote

import categories.CategoryEntity
import com.prilano.flix.features.category.domain.CategoryType
import kotlinx.coroutines.flow.FlowCollector

// Converts each received list of cached category rows to domain types and passes it on.
class CategoryTypeMappingCollector(
    private val upstream: FlowCollector<List<CategoryType>>
) : FlowCollector<List<CategoryEntity>> {
    /**
     * One emit in gives exactly one emit out, with the same length and order. An empty list passes
     * on as an empty list.
     */
    override suspend fun emit(value: List<CategoryEntity>) {
        upstream.emit(
            value.map {
                // Copies the six fields across unchanged.
                CategoryType(
                    id = it.id,
                    image = it.image,
                    name = it.name,
                    slug = it.slug,
                    bgColor = it.bgColor,
                    status = it.status
                )
            }
        )
    }
}
