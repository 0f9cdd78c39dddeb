package app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Cached TV channel types (table `tv_types`). The implementation is db.TvTypeDao_Impl; the write
 * methods block, so they are called off the main thread.
 */
@Dao
interface TvTypeDao {
    /**
     * The Flow emits the full list again whenever tv_types changes.
     */
    @Query("SELECT * FROM tv_types ORDER by id ASC")
    fun getAllTvType(): Flow<List<TvTypeEntity>>

    @Query("DELETE FROM tv_types")
    fun deleteAllTvType()

    /**
     * REPLACE makes a row with an existing id overwrite the old one, so duplicate ids in items
     * keep the last.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllTvType(items: List<TvTypeEntity>)

    /**
     * Replaces the whole cache with the given list.
     */
    @Transaction
    fun insertTvType(items: List<TvTypeEntity>) {
        // Delete and insert run in one transaction, so readers never see the table emptied but not
        // yet refilled.
        deleteAllTvType()
        insertAllTvType(items)
    }
}
