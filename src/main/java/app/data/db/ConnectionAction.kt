package app.data.db

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import db.TvTypeDao_Impl

class ConnectionAction(
    private val database: TvTypeDao_Impl, private val items: ArrayList<TvTypeEntity>, private val mode: Int
) :
    Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // Mode 0 clears the table before inserting; any other mode only inserts.
        when (mode) {
            0 -> {
                val db = database._db
                // Delete and insert run as two separate blocking calls, not one transaction, so a
                // failed insert can leave the table empty.
                performBlocking(db, false, true) {
                    it.prepare("DELETE FROM tv_types").use { statement -> statement.step() }
                }
                performBlocking(db, false, true) {
                    database.__insertionAdapterOfTvTypeEntity.insert(
                        it, items
                    )
                }
            }

            else -> database.__insertionAdapterOfTvTypeEntity.insert(connection, items)
        }
    }
}
