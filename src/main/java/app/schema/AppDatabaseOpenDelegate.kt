/*
 * Builds, drops and checks the on-disk SQLite schema for a Room database with four entity tables,
 * through the hooks Room calls on a RoomOpenDelegate. createAllTables and dropAllTables issue raw
 * DDL, while onValidateSchema rebuilds the same four table descriptions in code and compares them
 * with what the connection reports. The DDL strings and the expected column lists describe the
 * same tables, so a change to one must be mirrored in the other or validation fails on the next
 * open. The identity hash inserted into room_master_table is the same string passed as the first
 * hash to the superclass constructor.
 */
package app.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.prilano.flix.data.local.AppDatabase_Impl

// Schema version 2, current identity hash, legacy identity hash
class AppDatabaseOpenDelegate(val database: AppDatabase_Impl): RoomOpenDelegate(2, "73d770d019f16d160e3c5caf3a3d315d", "ecec8abeab927b45eb5b862d3943c3cd") {
    /**
     * Creates the four entity tables and then the master table. IF NOT EXISTS makes each statement
     * a no-op when the table is already there, so this never alters an existing table's columns.
     * Every id column is the sole INTEGER primary key and has no autoincrement clause.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `types` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `tv_types` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `category_types` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `playlist_items` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `duration` TEXT NOT NULL, `isShow` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the schema identity hash that Room checks on later opens; it is
        // not one of the entity tables and is not covered by onValidateSchema.
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Uses the fixed row id 42 with INSERT OR REPLACE, so the table keeps a single row and
        // rerunning overwrites the hash instead of adding a second row. The string must stay equal
        // to the first hash given to the constructor.
        connection.execSQL(sql = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73d770d019f16d160e3c5caf3a3d315d')")
    }

    /**
     * Removes only the four entity tables and leaves room_master_table in place; createAllTables
     * then replaces its single row with INSERT OR REPLACE. The table list here must match the one
     * in createAllTables, or a recreate would leave stale tables behind.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL(sql = "DROP TABLE IF EXISTS `types`")
        connection.execSQL(sql = "DROP TABLE IF EXISTS `tv_types`")
        connection.execSQL(sql = "DROP TABLE IF EXISTS `category_types`")
        connection.execSQL(sql = "DROP TABLE IF EXISTS `playlist_items`")
    }

    /**
     * Left empty: no seed rows are written when the database is first created.
     */
    override fun onCreate(connection: SQLiteConnection) {

    }

    /**
     * Runs on every open, not only the first, because the tracker must be bound to the live
     * connection before observers of these tables can be told about writes.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection = connection)
    }

    /**
     * Clears full-text-search sync triggers before any migration runs; none of the tables created
     * in this class are declared as FTS tables.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection = connection)
    }

    /**
     * Left empty: nothing is rebuilt or cleaned up after a migration.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {

    }

    /**
     * Checks the four tables in a fixed order (types, tv_types, category_types, playlist_items)
     * and returns at the first mismatch, so only one table's problem is reported per call. For
     * each table it builds the expected TableInfo from column maps, reads the actual one from the
     * connection, and compares the two with equals.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTypes = mutableMapOf<String, TableInfo.Column>()
        // primaryKeyPosition 1 marks id as the first and only key column; every other column uses
        // 0, meaning it is not part of the key.
        _columnsTypes.put("id", Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTypes.put("slug", Column(name = "slug", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTypes.put("name", Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTypes.put("image", Column(name = "image", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTypes.put("bg_color", Column(name = "bg_color", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTypes.put("status", Column(name = "status", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because the CREATE TABLE statement for this table declares no
        // foreign keys and no indices.
        val _foreignKeysTypes = mutableSetOf<ForeignKey>()
        val _indicesTypes = mutableSetOf<Index>()
        val _infoTypes = TableInfo(name = "types", columns = _columnsTypes, foreignKeys = _foreignKeysTypes, indices = _indicesTypes)
        // Reads the live table's columns, keys and indices from the connection so they can be
        // compared with the expected description built above.
        val _existingTypes = read(connection = connection, tableName = "types")
        // The failure message carries the expected and the found description side by side, so a
        // mismatch such as a TEXT column found as INTEGER shows up directly in the reported text.
        if(!_infoTypes.equals(other = _existingTypes)) return ValidationResult(isValid = false, "types(com.prilano.flix.features.home.data.local.type.TypeEntity).\n"+" Expected:\n"+_infoTypes+"\n"+" Found:\n"+_existingTypes)
        val _columnsTvTypes = mutableMapOf<String, TableInfo.Column>()
        _columnsTvTypes.put("id", Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTvTypes.put("image", Column(name = "image", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTvTypes.put("name", Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTvTypes.put("slug", Column(name = "slug", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTvTypes.put("status", Column(name = "status", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // created_at and updated_at are the only columns in any of the four tables with notNull
        // false, matching their CREATE statement, which omits NOT NULL. If the table on disk had
        // either as NOT NULL, equals would fail and tv_types would be reported.
        _columnsTvTypes.put("created_at", Column(name = "created_at", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTvTypes.put("updated_at", Column(name = "updated_at", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTvTypes = mutableSetOf<ForeignKey>()
        val _indicesTvTypes = mutableSetOf<Index>()
        val _infoTvTypes = TableInfo(name = "tv_types", columns = _columnsTvTypes, foreignKeys = _foreignKeysTvTypes, indices = _indicesTvTypes)
        val _existingTvTypes = read(connection = connection, tableName = "tv_types")
        if(!_infoTvTypes.equals(other = _existingTvTypes)) return ValidationResult(isValid = false, "tv_types(com.prilano.flix.features.tv_channel.data.local.type.TvTypeEntity).\n"+" Expected:\n"+_infoTvTypes+"\n"+" Found:\n"+_existingTvTypes)
        // category_types has the same six columns as types, but its CREATE statement lists them in
        // a different order. The map is keyed by column name, so it is the names and their
        // attributes that have to agree.
        val _columnsCategoryTypes = mutableMapOf<String, TableInfo.Column>()
        _columnsCategoryTypes.put("id", Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryTypes.put("image", Column(name = "image", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryTypes.put("name", Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryTypes.put("slug", Column(name = "slug", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryTypes.put("bg_color", Column(name = "bg_color", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryTypes.put("status", Column(name = "status", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategoryTypes = mutableSetOf<ForeignKey>()
        val _indicesCategoryTypes = mutableSetOf<Index>()
        val _infoCategoryTypes = TableInfo(name = "category_types", columns = _columnsCategoryTypes, foreignKeys = _foreignKeysCategoryTypes, indices = _indicesCategoryTypes)
        val _existingCategoryTypes = read(connection = connection, tableName = "category_types")
        if(!_infoCategoryTypes.equals(other = _existingCategoryTypes)) return ValidationResult(isValid = false, "category_types(com.prilano.flix.features.category.data.local.CategoryTypeEntity).\n"+" Expected:\n"+_infoCategoryTypes+"\n"+" Found:\n"+_existingCategoryTypes)
        val _columnsPlaylistItems = mutableMapOf<String, TableInfo.Column>()
        _columnsPlaylistItems.put("id", Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("name", Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("description", Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("image", Column(name = "image", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("type", Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("date", Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItems.put("duration", Column(name = "duration", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // isShow is declared INTEGER NOT NULL in both the DDL and here; any change to its type or
        // nullability must be made in both places together.
        _columnsPlaylistItems.put("isShow", Column(name = "isShow", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // Unlike tv_types, this table spells its timestamp createdAt in camel case and makes it
        // NOT NULL. Column names are compared exactly, so renaming it to created_at in only one
        // place would fail validation.
        _columnsPlaylistItems.put("createdAt", Column(name = "createdAt", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistItems = mutableSetOf<ForeignKey>()
        val _indicesPlaylistItems = mutableSetOf<Index>()
        val _infoPlaylistItems = TableInfo(name = "playlist_items", columns = _columnsPlaylistItems, foreignKeys = _foreignKeysPlaylistItems, indices = _indicesPlaylistItems)
        val _existingPlaylistItems = read(connection = connection, tableName = "playlist_items")
        if(!_infoPlaylistItems.equals(other = _existingPlaylistItems)) return ValidationResult(isValid = false, "playlist_items(com.prilano.flix.features.home.data.local.type.PlayListEntity).\n"+" Expected:\n"+_infoPlaylistItems+"\n"+" Found:\n"+_existingPlaylistItems)
        // Reached only when all four tables match their expected descriptions; a valid result
        // carries no message.
        return ValidationResult(isValid = true, expectedFoundMsg = null)
    }
}
