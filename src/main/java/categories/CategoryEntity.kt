package categories

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category type cached in table `category_types`.
 */
@Entity(tableName = "category_types")
data class CategoryEntity(
    @PrimaryKey
    val id: Long,
    val image: String,
    val name: String,
    val slug: String,
    @ColumnInfo(name = "bg_color")
    val bgColor: String,
    val status: Int
)
