/*
 * Implements HistoryDao over a RoomDatabase. Writes run through performSuspending as non-read-only
 * calls inside a transaction, and reads run read-only outside one. Inserts go through the single
 * EntityInsertAdapter built in init, whose SQL and bind method together fix the column order.
 */
package database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomQueryFunction
import androidx.room.support.PlaylistItemLookup
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.PlaylistEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HistoryDao_Impl(
    __db: RoomDatabase,
) : HistoryDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfPlaylistEntity = object : EntityInsertAdapter<PlaylistEntity>() {
            // OR REPLACE matches the REPLACE strategy declared on insertItem: an existing row with
            // the same id is removed and the new one written.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `playlist_items` (`id`,`name`,`description`,`image`,`type`,`date`,`duration`,`isShow`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Indices follow the placeholder order in createQuery, starting at 1, so adding or
            // moving a column means changing both.
            protected override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.description)
                statement.bindText(4, entity.image)
                statement.bindText(5, entity.type)
                statement.bindText(6, entity.date)
                statement.bindText(7, entity.duration)
                // SQLite has no boolean type, so isShow is stored as 1 for true and 0 for false.
                val _tmp: Int = if (entity.isShow) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                statement.bindLong(9, entity.createdAt)
            }
        }
    }

    public override suspend fun insertItem(item: PlaylistEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPlaylistEntity.insert(_connection, item)
        }

    /**
     * Read-only and outside a transaction; the untyped result of performSuspending is cast to the
     * declared list type.
     */
    public override suspend fun getAllItems(): List<PlaylistEntity> =
        performSuspending(__db, true, false, RoomQueryFunction(6)) as List<PlaylistEntity>

    public override suspend fun getItemById(id: Int): PlaylistEntity? =
        performSuspending(__db, true, false, PlaylistItemLookup(id, 4)) as PlaylistEntity?

    public override suspend fun deleteItemById(id: Int) {
        val _sql: String = "DELETE FROM playlist_items WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the prepared statement even when binding or stepping
            // throws. A delete that matches no row completes without error.
            try {
                _stmt.bindLong(1, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty list: this DAO requires no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
