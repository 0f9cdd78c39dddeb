/*
 * A single Function1 whose fixed integer id selects one of several unrelated behaviours: returning
 * Unit, stepping a statement, collecting integers from a statement into a set, logging an
 * IOException, reading or clearing Room tables over an SQLiteConnection, drawing a random number,
 * or picking a CoroutineDispatcher out of a context element. The argument must have the type that
 * the chosen branch casts it to, or the cast throws ClassCastException. Each table branch prepares
 * its SQL, looks up column indices by name, steps through the rows into entity objects, and closes
 * the statement in a finally block. That way the statement is released even when a column lookup
 * or a row read throws.
 */
package androidx.room

import android.util.Log

import java.io.IOException

import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.SQLiteConnection

import androidx.sqlite.SQLiteStatement

import category.CategoryEntity

import app.database.PlaylistEntity

import app.database.TypeEntity

import kotlin.random.Random

import app.data.db.TvTypeEntity

/**
 * The id is set once at construction and never changes, so each instance always runs the same
 * branch; ids 11 and above, and negative ids, fall through to the dispatcher branch.
 */
class RoomQueryFunction(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> return Unit
            // Returns the boxed Boolean from step(), which is true when a row is available and
            // false when the statement is done.
            1 -> return (p1 as SQLiteStatement).step()
            // Reads column 0 as an int from each row until step() returns false, so duplicate
            // values collapse into one entry and no rows give an empty set; this branch does not
            // close the statement.
            2 -> return (p1 as SQLiteStatement).let { buildSet { while (it.step()) add(it.getInt(0)) } }
            3 -> {
                val ex = p1 as IOException
                // The exception is only logged at warning level and not rethrown, and the branch
                // returns null.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                return null
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM category_types ORDER by id ASC")
                val list: ArrayList<CategoryEntity>
                try {
                    // All indices are resolved before any row is read; a missing column throws
                    // here, and the finally block still closes the statement.
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "image")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "slug")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "bg_color")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "status")
                    list = ArrayList()
                    while (stmt.step()) {
                        // The status column is read as a Long and narrowed with toInt(), so values
                        // outside the Int range wrap instead of failing.
                        list.add(
                            CategoryEntity(
                                stmt.getLong(columnIndexOrThrow),
                                stmt.getText(columnIndexOrThrow2),
                                stmt.getText(columnIndexOrThrow3),
                                stmt.getText(columnIndexOrThrow4),
                                stmt.getText(columnIndexOrThrow5),
                                stmt.getLong(columnIndexOrThrow6).toInt()
                            )
                        )
                    }
                } finally {
                    stmt.close()
                }
                // An empty table yields an empty list, never null.
                return list
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM category_types")
                try {
                    // One step() is enough to run the DELETE, because it produces no rows to
                    // iterate.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                // Rows come newest id first (DESC), unlike the other table reads, which sort
                // ascending.
                val stmt = connection.prepare("SELECT * FROM playlist_items ORDER by id DESC")
                val list: ArrayList<PlaylistEntity>
                try {
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "description")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "image")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "type")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "date")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "duration")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt, "isShow")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(stmt, "createdAt")
                    list = ArrayList()
                    while (stmt.step()) {
                        // The isShow integer becomes a Boolean by testing for non-zero, so 0 gives
                        // false and both 1 and 2 give true.
                        list.add(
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
                        )
                    }
                } finally {
                    stmt.close()
                }
                return list
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM types ORDER by id ASC")
                val list: ArrayList<TypeEntity>
                try {
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "slug")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "image")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "bg_color")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "status")
                    list = ArrayList()
                    while (stmt.step()) {
                        list.add(
                            TypeEntity(
                                stmt.getLong(columnIndexOrThrow).toInt(),
                                stmt.getText(columnIndexOrThrow2),
                                stmt.getText(columnIndexOrThrow3),
                                stmt.getText(columnIndexOrThrow4),
                                stmt.getText(columnIndexOrThrow5),
                                stmt.getLong(columnIndexOrThrow6).toInt()
                            )
                        )
                    }
                } finally {
                    stmt.close()
                }
                return list
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM tv_types ORDER by id ASC")
                val list: ArrayList<TvTypeEntity>
                try {
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "image")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "slug")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "status")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "created_at")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "updated_at")
                    list = ArrayList()
                    while (stmt.step()) {
                        // Each value is read into a local first because the TvTypeEntity
                        // constructor takes its arguments in a different order from the columns.
                        val typeId = stmt.getLong(columnIndexOrThrow).toInt()
                        val image = stmt.getText(columnIndexOrThrow2)
                        val name = stmt.getText(columnIndexOrThrow3)
                        val slug = stmt.getText(columnIndexOrThrow4)
                        val status = stmt.getLong(columnIndexOrThrow5).toInt()
                        // Both timestamps are nullable columns
                        val createdAt: Long? =
                            if (stmt.isNull(columnIndexOrThrow6)) null else stmt.getLong(columnIndexOrThrow6)
                        var updatedAt: Long? = null
                        if (!stmt.isNull(columnIndexOrThrow7)) {
                            updatedAt = stmt.getLong(columnIndexOrThrow7)
                        }
                        // createdAt comes first and updatedAt last in the constructor call, so
                        // both nullable timestamps keep their null when the column is NULL instead
                        // of reading as 0.
                        list.add(TvTypeEntity(createdAt, typeId, image, name, slug, status, updatedAt))
                    }
                } finally {
                    stmt.close()
                }
                return list
            }
            9 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM tv_types")
                try {
                    // Clears every row of tv_types; like branch 5, it returns Unit and not a row
                    // count.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // nextInt(2147418112) yields 0..2147418111, and adding 65536 shifts that to
            // 65536..2147483647, so the result never drops below 65536 and never overflows, since
            // 2147418112 + 65536 is exactly 2^31.
            10 -> return Random.Default.nextInt(2147418112) + 65536
            else -> {
                // Any context element that is not a CoroutineDispatcher gives null.
                val element = p1 as kotlin.coroutines.CoroutineContext.Element
                return if (element is kotlinx.coroutines.CoroutineDispatcher) element else null
            }
        }
    }
}
