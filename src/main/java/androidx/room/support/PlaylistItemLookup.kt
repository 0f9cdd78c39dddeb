/*
 * A Function1 that applies one stored Int, value, in a way chosen by id. Depending on id it sets
 * the database version, asks whether that version needs an upgrade, sets the SQL cache size,
 * throws an IndexOutOfBoundsException naming value as the index, or loads the playlist_items row
 * whose id equals value. Ids 4 and above, and negative ids, take the lookup path.
 */
package androidx.room.support

import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.SQLiteConnection

import androidx.sqlite.db.SupportSQLiteDatabase

import app.database.PlaylistEntity

class PlaylistItemLookup(
    @JvmField val value: Int,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            // Assigning the version inside let makes this branch return Unit.
            0 -> return (p1 as SupportSQLiteDatabase).let { it.version = this.value }
            // True when value is greater than the database's current version.
            1 -> return (p1 as SupportSQLiteDatabase).needUpgrade(this.value)
            2 -> return (p1 as SupportSQLiteDatabase).setMaxSqlCacheSize(this.value)
            3 -> {
                // The cast only checks that the argument is an Int; the branch always throws, so
                // value 5 gives "Collection doesn't contain element at index 5.".
                p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index ${this.value}.")
            }
            else -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM playlist_items WHERE id = ?")
                // The Int id is widened to Long for bindLong, and bind parameters are 1-based, so
                // 1 fills the single placeholder.
                val playlistId = this.value.toLong()
                val result: PlaylistEntity?
                try {
                    stmt.bindLong(1, playlistId)
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "description")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "image")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "type")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "date")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "duration")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt, "isShow")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(stmt, "createdAt")
                    // Only the first matching row is read, and no match returns null; isShow maps
                    // non-zero to true, as in the full playlist read.
                    result = if (stmt.step()) {
                        PlaylistEntity(
                            stmt.getLong(columnIndexOrThrow).toInt(),
                            stmt.getText(columnIndexOrThrow2),
                            stmt.getText(columnIndexOrThrow3),
                            stmt.getText(columnIndexOrThrow4),
                            stmt.getText(columnIndexOrThrow5),
                            stmt.getText(columnIndexOrThrow6),
                            stmt.getText(columnIndexOrThrow7),
                            stmt.getLong(columnIndexOrThrow8).toInt() != 0,
                            stmt.getLong(columnIndexOrThrow9)
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
                return result
            }
        }
    }
}
