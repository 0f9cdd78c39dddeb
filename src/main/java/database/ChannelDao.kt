package database

import androidx.room.Dao
import androidx.room.Query
import app.database.TypeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Cached content types (table `types`). The implementation is app.database.ChannelDao_Impl.
 */
@Dao
interface ChannelDao {
    /**
     * Emits the whole list again, ordered by id, whenever the types table changes.
     */
    @Query("SELECT * FROM types ORDER by id ASC")
    fun getAllTypes(): Flow<List<TypeEntity>>
}
