/*
 * Adapts a collector of Types lists so it can collect a flow of TypeEntity lists. It copies the
 * six fields one to one, keeps the list order and forwards an empty list as empty.
 */
package com.prilano.flix.features.home.data.remote

import app.database.TypeEntity
import com.prilano.flix.features.home.domain.response.Types
import kotlinx.coroutines.flow.FlowCollector

// Converts each received list of entities to domain types and passes it on.
class TypesMapper(
    private val upstream: FlowCollector<List<Types>>
) : FlowCollector<List<TypeEntity>> {
    override suspend fun emit(value: List<TypeEntity>) {
        upstream.emit(
            value.map {
                Types(
                    id = it.id,
                    slug = it.slug,
                    name = it.name,
                    imageUrl = it.imageUrl,
                    bgColor = it.bgColor,
                    status = it.status
                )
            }
        )
    }
}
