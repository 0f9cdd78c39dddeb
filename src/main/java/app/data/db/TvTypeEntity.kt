package app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The v2 table name must match the DELETE statement in ConnectionAction.
 */
@Entity(tableName = "tv_type_v2")
data class TvTypeEntity(
    @PrimaryKey
    val id: Int,
    val image: String,
    val name: String,
    val slug: String,
    val status: Int,
    val createdAt: Long?,
    val updatedAt: Long?
)
