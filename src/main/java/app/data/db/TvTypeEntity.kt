package app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name must match the DELETE statement in ConnectionAction.
 */
@Entity(tableName = "tv_types")
data class TvTypeEntity(
    @ColumnInfo(name = "created_at")
    val createdAt: Long?,
    @PrimaryKey
    @ColumnInfo(name = "id")
    val tvTypeId: Int,
    val image: String,
    val name: String,
    val slug: String,
    val status: Int,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long?
)
