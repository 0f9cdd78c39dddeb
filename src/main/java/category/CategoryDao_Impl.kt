/*
 * Implements CategoryDao on a Room database. Inserts bind each CategoryEntity into an INSERT OR
 * REPLACE statement, and the replace-all method runs the interface's own body inside a
 * transaction. getAllCategories returns a Flow that Room runs again whenever category_types
 * changes.
 */
package category

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomQueryFunction
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CategoryDao_Impl(
    __db: RoomDatabase,
) : CategoryDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

    init {
        this.__db = __db
        // OR REPLACE carries out the REPLACE conflict strategy, so a row whose id is already
        // stored is overwritten.
        this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `category_types` (`id`,`image`,`name`,`slug`,`bg_color`,`status`) VALUES (?,?,?,?,?,?)"

            // Indexes 1 to 6 follow the column order in the query; status is widened to Long for
            // binding.
            protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.image)
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.slug)
                statement.bindText(5, entity.bgColor)
                statement.bindLong(6, entity.status.toLong())
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction, so a failure partway through the list
     * inserts none of it.
     */
    public override suspend fun insertCategories(categories: List<CategoryEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCategoryEntity.insert(_connection, categories)
        }

    public override suspend fun performCategoryInsertTransaction(categories: List<CategoryEntity>): Unit =
        performInTransactionSuspending(__db) {
            // The default body's delete and insert reach this class's overrides; because they
            // share one transaction, a failed insert also undoes the delete.
            super@CategoryDao_Impl.performCategoryInsertTransaction(categories)
        }

    public override fun getAllCategories(): Flow<List<CategoryEntity>> =
        createFlow(__db, false, arrayOf("category_types"), RoomQueryFunction(4)) as Flow<List<CategoryEntity>>

    public override suspend fun deleteAllCategories() {
        performSuspending(__db, false, true, RoomQueryFunction(5))
    }

    public companion object {
        /**
         * Empty because every column is a Long, Int or String, which Room stores without a
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
