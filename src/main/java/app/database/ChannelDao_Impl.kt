/*
 * Serves the `types` table as a Flow built by Room's createFlow over the shared database, so
 * collectors get a fresh list whenever that table changes.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.RoomQueryFunction
import androidx.room.coroutines.createFlow
import database.ChannelDao
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of ChannelDao (table `types`); callers read db to watch the table
 * themselves.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChannelDao_Impl(
    @JvmField val db: RoomDatabase,
) : ChannelDao {
    /**
     * The false argument runs the query outside a transaction; the cast to List<TypeEntity> is
     * unchecked.
     */
    public override fun getAllTypes(): Flow<List<TypeEntity>> =
        createFlow(db, false, arrayOf("types"), RoomQueryFunction(7)) as Flow<List<TypeEntity>>

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
