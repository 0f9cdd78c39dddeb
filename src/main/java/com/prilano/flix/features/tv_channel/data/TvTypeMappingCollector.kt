package com.prilano.flix.features.tv_channel.data

import app.data.db.TvTypeEntity
import com.prilano.flix.features.tv_channel.domain.TvType
import kotlinx.coroutines.flow.FlowCollector

// Converts each received list of cached TV type rows to domain types and passes it on.
class TvTypeMappingCollector(
    private val upstream: FlowCollector<List<TvType>>
) : FlowCollector<List<TvTypeEntity>> {
    override suspend fun emit(value: List<TvTypeEntity>) {
        upstream.emit(
            value.map {
                // One domain object per row, in the same order; tvTypeId becomes id. An empty list
                // passes on as an empty list.
                TvType(
                    id = it.tvTypeId,
                    createdAt = it.createdAt,
                    image = it.image,
                    name = it.name,
                    slug = it.slug,
                    status = it.status,
                    updatedAt = it.updatedAt
                )
            }
        )
    }
}
