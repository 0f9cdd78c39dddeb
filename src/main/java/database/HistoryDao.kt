/*
 * Room DAO over playlist_items. getAllItems lists rows in descending id order, insertItem
 * overwrites any row with the same id, and deletion goes by id.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.PlaylistEntity

/**
 * The local playlist (table `playlist_items`). The implementation is database.HistoryDao_Impl.
 */
@Dao
interface HistoryDao {
    @Query("SELECT * FROM playlist_items ORDER by id DESC")
    suspend fun getAllItems(): List<PlaylistEntity>

    /**
     * Declared nullable: the result is null when no row has the given id.
     */
    @Query("SELECT * FROM playlist_items WHERE id = :id")
    suspend fun getItemById(id: Int): PlaylistEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: PlaylistEntity)

    @Query("DELETE FROM playlist_items WHERE id = :id")
    suspend fun deleteItemById(id: Int)
}
