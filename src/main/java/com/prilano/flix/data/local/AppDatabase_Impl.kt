/*
 * Supplies Room's concrete database: it builds each DAO on first request, names the four tables
 * that clearing and change tracking cover, and reports that no auto-migrations or type converters
 * are needed. Room calls the create methods while setting the database up. The open delegate
 * returned here calls initInvalidationTracker on each open, so change tracking starts with the
 * connection.
 */
package com.prilano.flix.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import category.CategoryDao
import category.CategoryDao_Impl
import database.ChannelDao
import app.database.ChannelDao_Impl
import database.HistoryDao
import database.HistoryDao_Impl
import app.data.db.TvTypeDao
import db.TvTypeDao_Impl
import app.schema.AppDatabaseOpenDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built by a lazy delegate on first access and then reused; the default lazy mode
     * is synchronized, so concurrent callers share one instance.
     */
    private val _playlistDao: Lazy<HistoryDao> = lazy { HistoryDao_Impl(this) }
    private val _video: Lazy<TvTypeDao> = lazy { TvTypeDao_Impl(this) }
    private val _categoryType: Lazy<CategoryDao> = lazy { CategoryDao_Impl(this) }
    private val _channel: Lazy<ChannelDao> = lazy { ChannelDao_Impl(this) }

    public override fun clearAllTables() {
        // Deletes the rows of the four listed tables; the false argument is Room's foreign-key
        // flag, so no foreign-key handling wraps the deletes.
        super.performClear(
            false,
            "types",
            "tv_types",
            "category_types",
            "playlist_items",
        )
    }

    public override fun createOpenDelegate(): RoomOpenDelegateMarker = AppDatabaseOpenDelegate(this)

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = mutableListOf()

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // Watches the same four tables as clearAllTables, with no shadow tables or views, so a
        // write to any of them notifies that table's observers.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "types",
            "tv_types",
            "category_types",
            "playlist_items",
        )
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        linkedSetOf()

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val result = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Every DAO maps to an empty list, so none of them needs a type converter instance
        // supplied.
        result.put(HistoryDao::class, emptyList())
        result.put(TvTypeDao::class, emptyList())
        result.put(CategoryDao::class, emptyList())
        result.put(ChannelDao::class, emptyList())
        return result
    }

    public override fun historyDao(): HistoryDao = _playlistDao.value

    public override fun bookmarkDao(): TvTypeDao = _video.value

    public override fun videoDao(): CategoryDao = _categoryType.value

    public override fun channelDao(): ChannelDao = _channel.value

    /**
     * Lets the open delegate start the invalidation tracker on each open.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    private companion object {
        public const val VERSION: Int = 0
    }
}
