package app.core.shared;

import androidx.room.RoomDatabase;

/** A shared SQL statement of a DAO (kind 19: delete a work spec's tags). */
public final class SqlStatement {
    public final RoomDatabase database;
    public final int kind;

    /**
     * kind is stored as given, with no check of its range.
     */
    public SqlStatement(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
