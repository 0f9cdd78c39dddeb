/*
 * Implements TvTypeDao over a RoomDatabase for the tv_types table. Inserts go through one prepared
 * INSERT OR REPLACE adapter that maps each TvTypeEntity to seven positional parameters. The two
 * insert methods and the delete run blocking inside a write transaction through performBlocking.
 * getAllTvType returns a Flow that Room re-queries when tv_types changes.
 */
package db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomQueryFunction
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.data.db.ConnectionAction
import app.data.db.TvTypeDao
import app.data.db.TvTypeEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TvTypeDao_Impl(
    __db: RoomDatabase,
) : TvTypeDao {
    internal val _db: RoomDatabase

    internal val __insertionAdapterOfTvTypeEntity: EntityInsertAdapter<TvTypeEntity>

    init {
        this._db = __db
        this.__insertionAdapterOfTvTypeEntity = object : EntityInsertAdapter<TvTypeEntity>() {
            // OR REPLACE means a row that clashes on a key or unique constraint is replaced
            // instead of making the insert fail.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `tv_types` (`id`,`image`,`name`,`slug`,`status`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

            // Indexes 1 to 7 follow the column list in createQuery; changing one without the other
            // shifts values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: TvTypeEntity) {
                statement.bindLong(1, entity.tvTypeId.toLong())
                statement.bindText(2, entity.image)
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.slug)
                statement.bindLong(5, entity.status.toLong())
                // createdAt and updatedAt are nullable, so null is stored as SQL NULL rather than
                // a number.
                val _tmpCreatedAt: Long? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpUpdatedAt)
                }
            }
        }
    }

    /**
     * The caller's list is copied into a new ArrayList; insertAllTvType and insertTvType differ
     * only in the int passed to ConnectionAction.
     */
    public override fun insertAllTvType(items: List<TvTypeEntity>): Unit =
        performBlocking(_db, false, true, ConnectionAction(this, ArrayList(items), 1))

    public override fun insertTvType(items: List<TvTypeEntity>): Unit =
        performBlocking(_db, false, true, ConnectionAction(this, ArrayList(items), 0))

    /**
     * The tv_types name tells Room which table to watch for re-emitting; the unchecked cast is
     * allowed by the Suppress on the class.
     */
    public override fun getAllTvType(): Flow<List<TvTypeEntity>> =
        createFlow(_db, false, arrayOf("tv_types"), RoomQueryFunction(8)) as Flow<List<TvTypeEntity>>

    public override fun deleteAllTvType() {
        performBlocking(_db, false, true, RoomQueryFunction(9))
    }

    public companion object {
        /**
         * No type converters are required by this DAO, so the list is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
