package categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Cached category types (table `category_types`). The implementation is category.CategoryDao_Impl.
 */
@Dao
interface CategoryDao {
    @Query("SELECT * FROM category_types ORDER by id ASC")
    fun getAllCategories(): Flow<List<CategoryEntity>>

    @Query("DELETE FROM category_types")
    suspend fun deleteAllCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryEntity>)

    /**
     * Replaces the whole cache with the given list in one transaction.
     */
    @Transaction
    suspend fun performCategoryInsertTransaction(categories: List<CategoryEntity>) {
        // Delete runs before insert so rows missing from the new list do not survive. The
        // transaction keeps readers from seeing the table empty in between.
        deleteAllCategories()
        insertCategories(categories)
    }
}
