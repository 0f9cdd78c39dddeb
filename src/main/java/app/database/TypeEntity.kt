package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A content type cached in table `types`.
 */
@Entity(tableName = "types")
data class TypeEntity(
    @PrimaryKey
    val id: Int,
    val slug: String,
    val name: String,
    @ColumnInfo(name = "image")
    val imageUrl: String,
    @ColumnInfo(name = "bg_color")
    val bgColor: String,
    val status: Int
)
