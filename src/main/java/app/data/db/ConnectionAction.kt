package app.data.db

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
                // Delete and insert run on the caller's connection, in its one transaction, so a
                // failed insert rolls the delete back.
                connection.prepare("DELETE FROM tv_types").use { statement -> statement.step() }
                database.__insertionAdapterOfTvTypeEntity.insert(connection, items)
            }

            else -> database.__insertionAdapterOfTvTypeEntity.insert(connection, items)
        }
    }
}
