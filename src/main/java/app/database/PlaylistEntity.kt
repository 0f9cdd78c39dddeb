package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An item of the local playlist, table `playlist_items`.
 */
@Entity(tableName = "playlist_items")
data class PlaylistEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val description: String,
    val image: String,
    val type: String,
    val date: String,
    val duration: String,
    val isShow: Boolean,
    val createdAt: Long
)
